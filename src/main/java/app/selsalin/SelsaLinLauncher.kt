/*
 * Builds and starts the premium screen intent, which carries the placement label under "from_id"
 * and the sale id under "saleid".
 */
package app.selsalin

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import com.sylerel.medical.app.ui.premiumscreen.SelsaLinActivity

object SelsaLinLauncher {

    @Synchronized
    fun openPremiumScreen(@StringRes from: Int, context: Context) {
        // Resolves the string resource into the placement label and always uses the fixed
        // "com.ads.disable" sale id.
        context.startActivity(createIntent(context, context.resources.getString(from), "com.ads.disable"))
    }

    fun createIntent(context: Context, fromId: String, saleId: String): Intent =
        Intent(context, SelsaLinActivity::class.java).apply {
            putExtra("from_id", fromId)
            putExtra("saleid", saleId)
        }
}
