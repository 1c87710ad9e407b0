// Stand-in for a renamed SDK counter in app.metrics (origin unknown, not served): only the members this app's code names.
package app.metrics

interface EventCounter {
    fun incrementCounter()
}
