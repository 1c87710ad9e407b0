// Stand-in for the RxJava role SingleDoOnError (its source and action), renamed into source (not served): only the members this app's code names.
package source

class ErrorAction {
    val owner: Any? = null
}
