// Stand-in for the RxJava role Function (obfuscated z3.c_2, not served): only the members this app's code names.
package z3

interface c_2 {
    fun apply(value: Any?): Any?
}
