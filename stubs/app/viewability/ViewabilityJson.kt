// Stand-in for the IAB Open Measurement SDK JSON helper, renamed into app.viewability (not served): only the members this app's code names.
package app.viewability

import org.json.JSONObject

object ViewabilityJson {
    @JvmStatic
    fun viewState(x: Int, y: Int, width: Int, height: Int): JSONObject = JSONObject()
}
