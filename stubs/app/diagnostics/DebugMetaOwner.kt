// Stand-in for a renamed SDK holder in app.diagnostics (origin unknown, probably third-party; not served): only the members this app's code names.
package app.diagnostics

interface DebugMetaOwner {
    val debugMeta: DebugMeta?
    var handle: Any?

    interface DebugMeta {
        fun k(): Boolean

        fun g()
    }
}
