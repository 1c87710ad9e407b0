/*
 * Builds a QADetailViewModel over the shared repository whatever class is requested; the cast to T
 * is unchecked.
 */
package app.qa.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.qa.data.QARepository

/** Makes the question screen's [QADetailViewModel] over [repository]. */
class QADetailViewModelFactory(private val repository: QARepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QADetailViewModel(repository) as T
}
