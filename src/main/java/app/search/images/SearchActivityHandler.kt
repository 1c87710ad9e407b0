/*
 * Result callback for SearchByImageActivity that dispatches on mode. Mode 0 shows the payload as a
 * toast error message, and every other mode shows its products as a SearchedObject.
 */
package app.search.images

import com.sylerel.medical.app.application.MyApplication
import com.jalnevo.dictionaries.dictionary7.ml.search.images.SearchByImageActivity
import com.jalnevo.dictionaries.dictionary7.ml.search.images.productsearch.SearchedObject

class SearchActivityHandler(private val activity: SearchByImageActivity, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(esObject: Any?) {
        when (mode) {
            0 -> {

                // A null payload, or one of the wrong type, makes the cast throw.
                val errorString = esObject as String
                com.sylerel.medical.app.application.AppServices.showToast(MyApplication.instance, errorString)

            }

            1 -> {
                val searchedObject  = esObject as SearchedObject

                activity.showProducts(searchedObject)
            }

            else -> {
                val searchedObject  = esObject as SearchedObject
                activity.showProducts(searchedObject)
            }
        }
    }
}
