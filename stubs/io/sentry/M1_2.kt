// Stand-in for the Sentry SDK class io.sentry.M1_2 (obfuscated; not served): only the members this app's code names.
package io.sentry

class M1_2
