/*
 * Holds stateless helpers used from several classes: compare-and-set retry loops on atomic
 * references, small arithmetic mixes, string building, and wrappers for reflection, logging and
 * analytics. Each is @JvmStatic, so Java callers can reach it as a static method. The helpers
 * share no state.
 */
package app.util

import android.graphics.Canvas
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.SentinelValue
import app.disposable.Disposable
import app.slot.ValueSlot
import com.google.firebase.analytics.FirebaseAnalytics
import io.bidmachine.media3.common.util.Log
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.math.sin
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/** Small shared routines called from several classes. */
object StaticHelpers {

    /** Stores [exception] only while the reference is still empty. */
    @JvmStatic
    fun setErrorIfEmpty(ref: AtomicReference<Throwable?>, exception: Throwable): Boolean {
        // compareAndSet compares by identity. The loop tries again only while the slot still reads
        // null, and returns false once any other thread has stored a value, so the first error
        // stored is kept.
        while (true) {
            if (ref.compareAndSet(null, exception)) return true
            if (ref.get() !== null) return false
        }
    }

    @JvmStatic
    fun replaceError(ref: AtomicReference<Throwable?>, expected: Throwable?, update: Throwable?): Boolean {
        // Returns true once ref moves from expected to update. It returns false, leaving ref
        // unchanged, as soon as ref holds anything other than expected by identity.
        while (true) {
            if (ref.compareAndSet(expected, update)) return true
            if (ref.get() !== expected) return false
        }
    }

    @JvmStatic
    fun mapIndexToCode(i: Int): Int =
        when (i) {
            // Indexes 1 to 7 map to fixed codes, and any other index, including 0, throws
            // NullPointerException.
            1 -> 51
            2 -> 49
            3 -> 53
            4 -> 17
            5 -> 83
            6 -> 81
            7 -> 85
            else -> throw NullPointerException()
        }

    /**
     * For example, a = 0 gives sin(0) = 0, so the result is just c.
     */
    @JvmStatic
    fun sinScaleOffset(a: Double, b: Double, c: Double): Double = sin(a) * b + c

    /**
     * For example, (5 − 1) * 2 + 3 = 11.
     */
    @JvmStatic
    fun scaleAndOffset(a: Float, b: Float, c: Float, d: Float): Float = (a - b) * c + d

    /**
     * toBits uses the raw float bits, so 0.0f and -0.0f give different results; hashFloatMix(0f,
     * 3, 31) = 93. Int overflow wraps.
     */
    @JvmStatic
    fun hashFloatMix(a: Float, b: Int, c: Int): Int = (b + a.toBits()) * c

    /**
     * For example, a=2, b=31, c=5, d=31 gives (62 + 5) * 31 = 2077.
     */
    @JvmStatic
    fun hashMix(a: Int, b: Int, c: Int, d: Int): Int = (a * b + c) * d

    /**
     * Only the list's size counts here: 3 elements with b=31, c=7 gives 100.
     */
    @JvmStatic
    fun hashList(a: List<*>, b: Int, c: Int): Int = b * a.size + c

    /**
     * The value is looked up by key alone, and a missing key gives null.
     */
    @JvmStatic
    fun getBundleValue(bundle: Bundle, bundleName: String?, checkedValue: String, checkedName: String?, key: String?): Any? =
        bundle[key]

    @JvmStatic
    fun logEventWithEmptyBundle(analytics: FirebaseAnalytics, name: String) {
        analytics.logEvent(name, Bundle())
    }

    /**
     * A null fragment or suffix appears as the text "null".
     */
    @JvmStatic
    fun concatFragment(prefix: String, source: Fragment?, suffix: String?): String =
        StringBuilder(prefix).append(source).append(suffix).toString()

    @JvmStatic
    fun concatKClass(prefix: String, source: KClass<*>?, suffix: String?): String =
        StringBuilder(prefix).append(source).append(suffix).toString()

    @JvmStatic
    fun appendCharToString(base: Char, marker: String?, target: StringBuilder): String =
        target.append(base).toString()

    /**
     * The view, its adapter, layout manager and context are each written by their toString.
     */
    @JvmStatic
    fun appendExceptionLabel(recyclerView: RecyclerView, target: StringBuilder): String =
        target.append(" $recyclerView, adapter:${recyclerView.adapter}, layout:${recyclerView.layoutManager}, context:${recyclerView.context}").toString()

    @JvmStatic
    fun appendObjectAndSuffix(target: StringBuilder, source: Any?, suffix: String?): String {
        target.append(source)
        target.append(suffix)
        return target.toString()
    }

    @JvmStatic
    fun buildJoinedSequence(sep: CharSequence, a: String?, trailing: CharSequence, b: String?, seq: CharSequence?): StringBuilder =
        StringBuilder().append(seq)

    @JvmStatic
    fun buildJoinedMapped(sep: CharSequence, a: String?, transform: Function1<*, *>, b: String?, seq: CharSequence?): StringBuilder =
        StringBuilder().append(seq)

    @JvmStatic
    fun buildJoinedFunction(sep: CharSequence, a: String?, transform: Function2<*, *, *>, b: String?, seq: CharSequence?): StringBuilder =
        StringBuilder().append(seq)

    /**
     * Wraps owner, name, signature and flags in a property reference and passes it through
     * Reflection.mutableProperty1.
     */
    @JvmStatic
    fun mutablePropertyOf(owner: Class<*>, name: String, sig: String, flags: Int): KMutableProperty1<*, *>? =
        Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, sig, flags))

    @JvmStatic
    fun invokeWithSum(a: Int, b: Int, consumer: Function1<Int, *>) {
        consumer(a + b)
    }

    @JvmStatic
    fun restoreCanvas(a: Int, canvas: Canvas, count: Int, c: Int) {
        canvas.restoreToCount(count)
    }

    @JvmStatic
    fun logWarning(amount: Int, label: String, tag: String) {
        // The message is label followed by amount, so "count=" and 3 give "count=3".
        Log.w(tag, StringBuilder(label).append(amount).toString())
    }

    /**
     * The low 64 bits of a product are the same for signed and unsigned operands, so plain Long
     * multiplication serves; overflow wraps.
     */
    @JvmStatic
    fun multiplyULong(a: Long, b: Long): Long = a * b

    /**
     * These are the values java.lang.Boolean.hashCode returns.
     */
    @JvmStatic
    fun hashBoolean(value: Boolean): Int = if (value) 1231 else 1237

    @JvmStatic
    fun clearIfEquals(ref: AtomicReference<Any?>, expected: SentinelValue?) {
        // Clears ref only while it still holds expected, and returns quietly once any other value
        // is there.
        while (true) {
            if (ref.compareAndSet(expected, null)) return
            if (ref.get() !== expected) return
        }
    }

    @JvmStatic
    fun compareAndSetRef(cell: ReferenceCell, expected: ValueSlot?, update: ValueSlot?): Boolean {
        // Uses the cell's compareAndSet and get in the same retry loop as above.
        while (true) {
            if (cell.compareAndSet(expected, update)) return true
            if (cell.get() !== expected) return false
        }
    }

    @JvmStatic
    fun setIfAbsentDisposable(ref: AtomicReference<Disposable?>, update: Disposable?): Boolean {
        // The first disposable stored is kept; later calls return false and leave ref unchanged.
        while (true) {
            if (ref.compareAndSet(null, update)) return true
            if (ref.get() !== null) return false
        }
    }

    @JvmStatic
    fun compareAndSetValue(ref: AtomicReference<Any?>, expected: Any?, update: Any?): Boolean {
        // This is the same retry loop as replaceError, for any value type.
        while (true) {
            if (ref.compareAndSet(expected, update)) return true
            if (ref.get() !== expected) return false
        }
    }
}
