// Stand-in for the Sentry SDK class io.sentry.C_2 (obfuscated; not served): only the members this app's code names.
package io.sentry

class C_2(@JvmField val a_6: SentryOptions)
