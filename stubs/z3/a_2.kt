// Stand-in for the RxJava role Consumer (obfuscated z3.a_2, not served): only the members this app's code names.
package z3

interface a_2 {
    fun accept(value: Any?)
}
