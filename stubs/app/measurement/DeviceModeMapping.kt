// Stand-in for the IAB Open Measurement SDK device-mode switch map, renamed into app.measurement (not served): only the members this app's code names.
package app.measurement

object DeviceModeMapping {
    @JvmField
    val values: IntArray = IntArray(0)
}
