// Stand-in for the Sentry SDK class io.sentry.android.core.x_2 (obfuscated; not served): used as a type only.
package io.sentry.android.core

class x_2
