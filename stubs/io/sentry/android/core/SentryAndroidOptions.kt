// Stand-in for the Sentry SDK class io.sentry.android.core.SentryAndroidOptions (not served): used as a type only.
package io.sentry.android.core

import io.sentry.SentryOptions

class SentryAndroidOptions : SentryOptions()
