/*
 * Turns a tap on a cited article into an event that asks the app to open that article by its id.
 */
package app.qa.ui

import android.view.View
import app.events.EventBusHolder
import com.sylerel.medical.app.data.models.Title
import com.sylerel.medical.app.events.EventLaunchDetailById

/** Opens the cited article [title]; kind 0 is the only kind. */
class TitleClickListener(val title: Title, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        EventBusHolder.instance().post(EventLaunchDetailById(title.id))
    }
}
