/*
 * Keeps the action bar title and the floating action button in step with navigation: each
 * destination change sets the title to the destination label and hides or shows the FAB by
 * destination id.
 */
package app.qa.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.sylerel.medical.app.ui.features.qa_service.ui.QAActivity
import com.sylerel.medical.app.ui.features.search_by_image_v2.ui.ImageRecognitionActivity
import com.jalnevo.dictionaries.dictionary7.R

class NavDestinationListener(
    val activity: AppCompatActivity,
    val kind: Int
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // kind 0 expects a QAActivity and any other value an ImageRecognitionActivity; a
        // mismatched activity makes the cast throw.
        if (kind == 0) {
            val activity = activity as QAActivity

            activity.supportActionBar?.also {
                it.title = destination.label
            }
            when (destination.id) {
                // Destinations not listed leave the FAB as it was; fabHolder must be set before
                // any change, or the !! throws.
                R.id.addQAFragment, R.id.qaDetailFragment -> activity.fabHolder!!.fab.hide()
                R.id.qaListFragment -> activity.fabHolder!!.fab.show()
            }
        } else {
            val activity = activity as ImageRecognitionActivity

            activity.supportActionBar?.also {
                it.title = destination.label
            }
            when (destination.id) {
                R.id.irDetailFragment -> activity.fabHolder!!.fab.hide()
                R.id.irListFragment -> activity.fabHolder!!.fab.show()
            }
        }
    }
}
