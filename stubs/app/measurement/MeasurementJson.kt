// Stand-in for the IAB Open Measurement SDK JSON helper, renamed into app.measurement (not served): only the members this app's code names.
package app.measurement

import org.json.JSONObject

object MeasurementJson {
    @JvmStatic
    fun viewState(x: Int, y: Int, width: Int, height: Int): JSONObject = JSONObject()
}
