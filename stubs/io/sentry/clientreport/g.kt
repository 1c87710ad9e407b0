// Stand-in for the Sentry SDK class io.sentry.clientreport.g (obfuscated IClientReportRecorder; not served): only the members this app's code names.
package io.sentry.clientreport

import io.sentry.e1_2
import io.sentry.i_2
import io.sentry.k1_2

interface g {
    fun b(reason: d, category: i_2)

    fun i(reason: d, category: i_2, count: Long)

    fun l(reason: d, item: e1_2)

    fun n(reason: d, envelope: k1_2)

    fun p(envelope: k1_2): k1_2
}
