/*
 * Turns a language tag into one key, so regional variants and old codes of a language share it.
 */
package language

import java.util.Locale

object LangUtils {
    /**
     * The key a content language is stored under: the lower-case language part of a tag such as
     * "pt-BR", with the legacy codes iw, in and ji written as he, id and yi.
     */
    fun langKey(lang: String): String {
        // Locale.ROOT keeps "IN" lowering to "in" on a Turkish-locale device; e.g. "IN_ID" gives
        // "in", then "id".
        val code = lang.substringBefore('-').substringBefore('_').lowercase(Locale.ROOT)
        return when (code) {
            "iw" -> "he"
            "in" -> "id"
            "ji" -> "yi"
            else -> code
        }
    }
}
