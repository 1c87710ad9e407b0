// Stand-in for the RxJava role Function, renamed into app.functions (not served): only the members this app's code names.
package app.functions

interface MapFunction {
    fun apply(value: Any?): Any?
}
