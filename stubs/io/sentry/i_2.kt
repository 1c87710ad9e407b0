// Stand-in for the Sentry SDK class io.sentry.i_2 (obfuscated DataCategory; not served): used as a type only.
package io.sentry

class i_2
