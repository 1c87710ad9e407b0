/*
 * Chooses the view-model factory: the lazily resolved owner's default factory when that owner
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package app.qa.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.sylerel.medical.app.ui.features.qa_service.ui.QAFragmentAddQuestion

class ViewModelFactoryLambda(val fragment: QAFragmentAddQuestion, val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val viewModelLazy1 = viewModelLazy.value
        val hasDefaultViewModelProviderFactory = viewModelLazy1 as? HasDefaultViewModelProviderFactory
        // For example, an owner that is only a ViewModelStoreOwner makes the as? cast yield null,
        // so the fragment's factory is used.
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
