// Stand-in for the Appodeal click-track request, renamed into tracking (not served): only the members this app's code names.
package tracking

class ClickTrackRequest {
    val callback: Any? = null
}
