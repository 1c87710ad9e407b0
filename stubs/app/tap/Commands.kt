// Stand-in for the IAB MRAID supported-command table, renamed into app.tap (not served): only the members this app's code names.
package app.tap

object Commands {
    @JvmField
    val SUPPORTED: Set<String> = emptySet()
}
