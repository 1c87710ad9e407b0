/*
 * Acts as a one-argument function whose invoke casts input to the type the branch selected by
 * switchId expects: branches 0 to 2 decorate strings, 3 and the default show an error toast, 4
 * wraps a continuation in a list and 5 posts an event carrying the string to the event bus.
 */
package app.core

import app.errors.ExceptionUtils
import app.events.EventBusHolder
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.events.EventErrorMessageSearchByImageService

/**
 * Small string and error callbacks; [switchId] selects which one.
 */
class ErrorMessageMapper(
    private val switchId: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (switchId) {
            // Branches 0 and 2 are identical, so "abc" becomes "abc*" in both.
            0 -> {
                val it = input as String
                it + "*"
            }
            1 -> {
                val s = input as String
                "\"$s\""
            }
            2 -> {
                val it = input as String
                it + "*"
            }
            // Every id other than 0 to 5 behaves like 3, toasting "Error: " plus
            // ExceptionUtils.describe(e).
            3 -> {
                val e = input as Throwable
                com.sylerel.medical.app.application.AppServices.showToast(
                    MyApplication.Companion,
                    "Error: " + ExceptionUtils.describe(e)
                )
                Unit
            }
            4 -> {
                val coroutine = input as kotlin.coroutines.Continuation<*>
                listOf(coroutine)
            }
            5 -> {
                val s = input as String
                EventBusHolder.instance().post(EventErrorMessageSearchByImageService(s))
                Unit
            }
            else -> {
                val e = input as Throwable
                com.sylerel.medical.app.application.AppServices.showToast(
                    MyApplication.Companion,
                    "Error: " + ExceptionUtils.describe(e)
                )
                Unit
            }
        }
    }
}
