// Stand-in for the R8 enum-unboxing helper, renamed into app.enums (not served): only the members this app's code names.
package app.enums

object UnboxedEnums {
    @JvmStatic
    fun isValue(expected: Int, value: Int): Boolean = expected == value

    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
