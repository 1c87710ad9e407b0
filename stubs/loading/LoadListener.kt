// Stand-in for a renamed SDK load listener in loading (origin unknown, not served): only the members this app's code names.
package loading

interface LoadListener {
    fun onLoaded()

    fun onLoadFailed(message: String?, error: ReflectiveOperationException?)

    fun getName(): String?
}
