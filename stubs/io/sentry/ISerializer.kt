// Stand-in for the Sentry SDK class io.sentry.ISerializer (not served; the type of SentryOptions.serializer): only the member this app's code names; writes nothing.
package io.sentry

import java.io.OutputStream

interface ISerializer {
    fun b(envelope: k1_2, stream: OutputStream) {}
}
