/*
 * Moves the QA navigation graph from the question list to the add-question screen; navigate throws
 * if the current destination lacks that action.
 */
package app.qa.ui

import androidx.navigation.ActionOnlyNavDirections
import com.sylerel.medical.app.ui.features.qa_service.ui.QAActivity
import com.jalnevo.dictionaries.dictionary7.R

class NavigateToAddQuestionLambda(val activity: QAActivity) {
    suspend fun invoke() {
        this.activity.navController.navigate(ActionOnlyNavDirections(R.id.action_qaListFragment_to_addQAFragment))
    }
}
