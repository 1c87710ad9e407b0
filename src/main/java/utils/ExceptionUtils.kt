/*
 * Gathers small helpers for error paths. toMessage and describe turn an exception into text,
 * falling back to the class name, e.g. "IOException", when there is no localized message. report
 * writes any value to the info log. deleteFile hands the file to FileHelper.
 */
package utils

import android.util.Log
import app.core.AppLogger
import app.core.FileHelper
import java.io.File

/** Error texts, reports and file clean-up shared by the app's error paths. */
object ExceptionUtils {
    /** The error's message for the user; the exception class name when it has none. */
    @JvmStatic
    fun toMessage(e: Throwable): String = e.localizedMessage ?: e.javaClass.simpleName

    @JvmStatic
    fun describe(e: Throwable): String = toMessage(e)

    /** Writes [value] to the log when info logging is on. */
    @JvmStatic
    fun report(value: Any?) {
        // Kotlin's Any?.toString() turns a null value into "null", so a null report does not
        // throw.
        if (AppLogger.isLoggable(Log.INFO)) Log.i("ExceptionUtils", value.toString())
    }

    /** Deletes the file, or the directory with everything in it. */
    @JvmStatic
    fun deleteFile(file: File) {
        FileHelper.deleteRecursively(file)
    }
}
