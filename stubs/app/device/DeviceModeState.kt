// Stand-in for the IAB Open Measurement SDK device-mode state, renamed into app.device (not served): only the members this app's code names.
package app.device

import android.app.UiModeManager

object DeviceModeState {
    @JvmField
    var uiModeManager: UiModeManager? = null

    @JvmField
    var modeValue: Int = 0
}
