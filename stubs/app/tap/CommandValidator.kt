// Stand-in for the IAB MRAID command validator interface, renamed into app.tap (not served): only the members this app's code names.
package app.tap

interface CommandValidator {
    fun stripScheme(url: String): String

    fun isSupported(command: String): Boolean

    fun hasRequiredParams(command: String, params: HashMap<String, String>): Boolean
}
