// Stand-in for the Sentry SDK class io.sentry.hints.i_2 (obfuscated; not served): only the members this app's code names.
package io.sentry.hints

class i_2(kind: Int)
