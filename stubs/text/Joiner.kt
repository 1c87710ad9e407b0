// Stand-in for a renamed SDK string-concat helper in text (origin unknown, not served): only the members this app's code names.
package text

object Joiner {
    @JvmStatic
    fun join2(first: String, second: String): String = first + second

    @JvmStatic
    fun join3(first: String, second: String, third: String): String = first + second + third
}
