// Stand-in for a renamed SDK result callback in rpc (origin unknown, not served): only the members this app's code names.
package rpc

interface ResultCallback {
    fun onResult(result: CallResult?)
}
