package app.dialogs

import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import callbacks.DelayedCallback
import com.jalnevo.dictionaries.dictionary7.R

/**
 * Highlights the pressed ClickableSpan with a background span plus a selection. It fires a long
 * press after the system long-press timeout. A click goes to spanClickListener when one is set.
 */
class HighlightLinkMovementMethod : LinkMovementMethod() {

    companion object {
        const val IDLE = 0
    }

    // Поля
    var spanClickListener: OnLinkClickListener? = null
    var longPressListener: OnLinkLongClickListener? = null

    var highlighting = false
    var pressedSpan: ClickableSpan? = null
    var lastTextViewHash = 0

    var longPressRunnable: DelayedCallback? = null
    var longPressTriggered = false

    val lineBounds = RectF() // Объект для переиспользования, аллоцируется ОДИН РАЗ при создании экземпляра

    // --- Методы подсветки ---

    fun highlightSpan(textView: TextView, span: ClickableSpan?, text: Spannable) {
        // Calls are ignored while a highlight is shown. A new span is highlighted only after
        // removeHighlight has run.
        if (highlighting) return
        highlighting = true

        val spanStart = text.getSpanStart(span)
        val spanEnd = text.getSpanEnd(span)

        val highlightBackgroundSpan = BackgroundColorSpan(textView.highlightColor)

        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        text.setSpan(
            highlightBackgroundSpan, spanStart, spanEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )

        // The span instance is kept in a view tag so removeHighlight removes exactly this object.
        textView.setTag(R.id.bettermovementmethod_highlight_background_span, highlightBackgroundSpan)

        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") 
        Selection.setSelection(text, spanStart, spanEnd)
    }

    fun removeHighlight(textView: TextView) {
        if (!highlighting) return
        highlighting = false

        val spannable = textView.text as Spannable

        // When highlighting is true, highlightSpan has stored this tag.
        val highlightBackgroundSpan = textView.getTag(R.id.bettermovementmethod_highlight_background_span) as BackgroundColorSpan
        spannable.removeSpan(highlightBackgroundSpan)

        Selection.removeSelection(spannable)
    }

    // --- Основной метод обработки касания ---

    override fun onTouchEvent(textView: TextView, text: Spannable, event: MotionEvent): Boolean {
        var result = false

        // Сброс кэша хэша TextView при смене
        if (lastTextViewHash != textView.hashCode()) {
            // autoLinkMask is cleared once per TextView seen, so later setText calls on it don't
            // add auto-detected links.
            lastTextViewHash = textView.hashCode()
            textView.autoLinkMask = 0
        }

        // Получаем координаты касания относительно контента TextView
        var x = event.x.toInt()
        var y = event.y.toInt()

        // Корректируем координаты с учетом паддингов и прокрутки
        x -= textView.totalPaddingLeft
        y -= textView.totalPaddingTop
        x += textView.scrollX
        y += textView.scrollY

        val layout = textView.layout
        // x and y are now layout coordinates. For example, a touch at x=120 with totalPaddingLeft
        // 16 and scrollX 40 maps to 120-16+40=144.
        val line = layout.getLineForVertical(y) // Определяем строку по вертикальной координате
        val off = layout.getOffsetForHorizontal(line, x.toFloat()) // Определяем смещение символа по горизонтальной координате

        var link: Array<ClickableSpan>

        // Stays null when the touch is outside the line's drawn bounds. getOffsetForHorizontal
        // snaps to the nearest character, so a tap in the blank space right of a short line would
        // otherwise hit that line's last span.
        var linkUnderCursor: ClickableSpan? = null

        // Находим границы текущей строки в контенте
        lineBounds.left = layout.getLineLeft(line)
        lineBounds.top = layout.getLineTop(line).toFloat()
        lineBounds.right = lineBounds.left + layout.getLineWidth(line)
        lineBounds.bottom = layout.getLineBottom(line).toFloat()

        // Проверяем, попадают ли координаты касания в границы строки
        if (lineBounds.contains(x.toFloat(), y.toFloat())) {
            // Находим ClickableSpan под курсором по смещению символа (off)
            link = text.getSpans(off, off, ClickableSpan::class.java)
            for (l in link) {
                if (l != null) {
                    linkUnderCursor = l
                    break
                }
            }
        }

        // Логика Long Press
        if (event.action == MotionEvent.ACTION_DOWN) {
            // pressedSpan is set only on DOWN. UP and MOVE compare the span under the finger
            // against it.
            pressedSpan = linkUnderCursor
        }

        // True when DOWN hit a span, so every event of that gesture is reported as consumed.
        val pressedSpanUsed = pressedSpan != null

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                linkUnderCursor?.let {
                    highlightSpan(textView, it, text)
                }

                // Long press start
                if (pressedSpanUsed && longPressListener != null) {
                    // This is the span found at DOWN. It is non-null here because pressedSpanUsed
                    // is true.
                    val longPressSpan = linkUnderCursor
                    val longPressCallback = Runnable {
                        longPressTriggered = true; longPressListener?.onLongPress(textView, longPressSpan!!)
                    }
                    val timer = DelayedCallback()
                    longPressRunnable = timer
                    timer.callback = longPressCallback
                    // Запускаем runnable с задержкой
                    textView.postDelayed(timer, ViewConfiguration.getLongPressTimeout().toLong())
                }
                result = pressedSpanUsed

            }
            // A click needs UP on the same span that DOWN hit, with no long press fired.
            MotionEvent.ACTION_UP -> {

                // Handle click only if long press was not triggered
                if (!longPressTriggered && pressedSpanUsed && linkUnderCursor == pressedSpan) {
                    val spanned = textView.text as Spanned

                    val link: String
                    if (linkUnderCursor is URLSpan) {
                        link = linkUnderCursor.url!!
                    } else {
                        link = spanned.subSequence(
                            spanned.getSpanStart(linkUnderCursor),
                            spanned.getSpanEnd(linkUnderCursor)
                        ).toString()
                    }

                    // When spanClickListener is set, its onLinkClick replaces the span's own
                    // onClick. Elvis falls through only when the listener is null.
                    spanClickListener?.onLinkClick() ?: linkUnderCursor!!.onClick(textView)
                }

                // Cleanup после ACTION_UP
                longPressTriggered = false
                // The pressed state is cleared on every UP, even when no span was hit.
                pressedSpan = null

                // Remove highlight on any UP event
                removeHighlight(textView)

                // Remove long press listener if UP happened before delay
                longPressRunnable?.let {
                    textView.removeCallbacks(it)
                    longPressRunnable = null
                }
                result = pressedSpanUsed

            }
            // Moving to another span or off text cancels the pending long press. Moving back does
            // not restart it.
            MotionEvent.ACTION_MOVE -> {
                // If finger moves onto a different span than the one pressed
                if (linkUnderCursor != pressedSpan) {
                    // If moved off the original pressed span, cancel long press
                    longPressRunnable?.let {
                        textView.removeCallbacks(it)
                        longPressRunnable = null
                    }
                }

                // Only update highlight if long press is not in progress
                if (!longPressTriggered) {
                    if (linkUnderCursor != null) {
                        highlightSpan(textView, linkUnderCursor, text)
                    } else {
                        removeHighlight(textView)
                    }
                }
                result = pressedSpanUsed

            }
            // CANCEL clears the same state as UP but leaves the result false.
            MotionEvent.ACTION_CANCEL -> {
                // Cleanup on cancel
                longPressTriggered = false
                pressedSpan = null // Сбрасываем сохраненный span
                removeHighlight(textView)
                longPressRunnable?.let {
                    textView.removeCallbacks(it)
                    longPressRunnable = null
                }
            }
        }
        return result
    }
}
