/*
 * Wraps a context so that its resources resolve in the language held by StaticData.lang. Only the
 * language of the configuration's first locale is compared, so a region difference alone (fr-CA
 * against fr) keeps the original context.
 */
package com.sylerel.medical.app.ui.common

import android.content.Context
import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import com.sylerel.medical.app.data.models.StaticData
import java.util.Locale

object LocaleHelper {
    /**
     * The context to attach to a screen: one in the content language, or [context] itself when
     * that language is already in use or the app state is not loaded yet.
     */
    fun onAttach(context: Context): Context {
        if (!StaticData.isLoaded) return context
        val locale = Locale(StaticData.lang)
        if (ConfigurationCompat.getLocales(context.resources.configuration)[0]?.language == locale.language) return context
        // The configuration is copied so that the configuration of the context's own resources
        // stays unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
