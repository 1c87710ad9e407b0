// Stand-in for the Sentry SDK class io.sentry.k1_2 (obfuscated SentryEnvelope; not served): used as a type only.
package io.sentry

class k1_2
