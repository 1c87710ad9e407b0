// Stand-in for the RxJava role Action (obfuscated z3.b, not served): only the members this app's code names.
package z3

interface b {
    fun run()
}
