// Stand-in for the Sentry SDK class io.sentry.protocol.t_2 (obfuscated SentryId; not served): used as a type only.
package io.sentry.protocol

class t_2
