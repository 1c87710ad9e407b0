// Stand-in for the Sentry SDK class io.sentry.clientreport.d (obfuscated DiscardReason; not served): used as a type only.
package io.sentry.clientreport

class d
