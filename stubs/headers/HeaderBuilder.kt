// Stand-in for the grpc-okhttp role Headers.Builder, renamed into headers (not served): only the members this app's code names.
package headers

class HeaderBuilder(kind: Int) {
    val namesAndValues: MutableList<String> = ArrayList()
}
