// Stand-in for the Sentry SDK class io.sentry.e1_2 (obfuscated SentryEnvelopeItem; not served): used as a type only.
package io.sentry

class e1_2
