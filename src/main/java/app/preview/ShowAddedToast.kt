package app.preview

import com.appodeal.ads.utils.reflection.a_2
import com.sylerel.medical.app.application.MyApplication
import com.jalnevo.dictionaries.dictionary7.R

suspend fun showAddedToast() {
    val companion = MyApplication.Companion
    // The message comes from a string resource rather than a literal.
    val message = a_2.d().resources.getString(R.string.links_added_to_watch_later)
    a_2.h(companion, message)
}
