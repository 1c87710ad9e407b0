/*
 * Supplies creation extras for a lazily supplied view-model owner: reading the lazy value resolves
 * the owner, but the result is always CreationExtras.Empty.
 */
package app.qa.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(val viewModelLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val viewModelLazy1 = viewModelLazy.value
        val hasDefaultViewModelProviderFactory = viewModelLazy1 as? HasDefaultViewModelProviderFactory
        return CreationExtras.Empty
    }
}
