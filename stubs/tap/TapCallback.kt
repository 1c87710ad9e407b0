// Stand-in for a renamed SDK callback in tap (origin unknown, not served): only the members this app's code names.
package tap

interface TapCallback {
    fun start()

    fun finish()
}
