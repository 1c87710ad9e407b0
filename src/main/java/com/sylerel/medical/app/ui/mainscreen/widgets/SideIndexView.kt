/*
 * Draws a vertical letter index as equal rows and maps a touch's y position to a row by integer
 * division. Selecting a new row calls onItemClickListener and shows the letter in a centred popup,
 * except for "#". Lifting the finger clears the highlight and posts hidePopupTask 800 ms later to
 * hide the popup. setIndexList must be called before touches or drawing do anything. The selected
 * row is drawn in selectedColor and the others in textColor.
 */
package com.sylerel.medical.app.ui.mainscreen.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.jalnevo.dictionaries.dictionary7.R
import io.bidmachine.media3.ui.f_2

class SideIndexView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val paint = Paint()
    private var indexList: Array<String>? = null
    /**
     * -1 means no row is highlighted. onDraw compares each row against this value.
     */
    private var selectedIndex: Int = -1
    private val textColor: Int
    private val selectedColor: Int
    private val handler = Handler()

    private var popupWindow: PopupWindow? = null
    private var popupTextView: TextView? = null
    var onItemClickListener: ((String) -> Unit)? = null
    private var isTouching: Boolean = false

    // Posted after the finger is lifted, removed when an entry is selected again
    private val hidePopupTask = f_2(this, 12)

    init {
        // The two colours come from the sizeAttrs styleable, with the parsed defaults used when
        // they are not set.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.sizeAttrs)
        textColor = typedArray.getColor(R.styleable.sizeAttrs_android_textColor, Color.parseColor("#322F2F"))
        selectedColor = typedArray.getColor(R.styleable.sizeAttrs_selectedColor, Color.parseColor("#4169E1"))
        typedArray.recycle()

    }

    /**
     * Does nothing at all, not even the popup, until onItemClickListener is set. index must lie
     * within the index list, which must already be set.
     */
    fun selectIndex(index: Int) {
        if (onItemClickListener != null) {
            onItemClickListener!!.invoke(indexList!![index])
            val indexString = indexList!![index]
            // "#" still reaches the listener but shows no popup and leaves any pending hide in
            // place.
            if (indexString != "#") {
                handler.removeCallbacks(hidePopupTask)
                // The popup is created on the first selection and reused after that.
                if (popupWindow == null) {
                    // Initialize the popup window and its TextView
                    popupTextView = TextView(context)
                    popupTextView!!.setBackgroundResource(R.drawable.sideindex_rounded_corners)
                    val background = popupTextView!!.background as GradientDrawable
                    background.setColor(Color.GRAY)
                    popupTextView!!.setTextColor(Color.WHITE)
                    popupTextView!!.textSize = 50f
                    popupTextView!!.gravity = Gravity.CENTER
                    // Convert dp to pixels
                    val density = context.resources.displayMetrics.densityDpi.toFloat()
                    val widthInDp = 100
                    val heightInDp = 130
                    // Scales by densityDpi over 160: a densityDpi of 320 gives a 200 by 260 pixel
                    // popup.
                    val widthInPixels = Math.round(density / DisplayMetrics.DENSITY_DEFAULT * widthInDp)
                    val heightInPixels = Math.round(density / DisplayMetrics.DENSITY_DEFAULT * heightInDp)
                    popupWindow = PopupWindow(popupTextView, widthInPixels, heightInPixels)
                }
                popupTextView!!.text = indexString
                // A popup that is already showing only has its text refreshed. Otherwise it is
                // shown centred over the root view.
                if (popupWindow!!.isShowing) {
                    popupWindow!!.update()
                } else {
                    popupWindow!!.showAtLocation(rootView, Gravity.CENTER, 0, 0)
                }
            }

        }

    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y

        val oldSelectedIndex = selectedIndex
        val height = height

        val indexList = this.indexList
        if (indexList == null || indexList.isEmpty()) return true
        // Example: height 520 with 26 entries gives rows of 20 px, so y 45 selects 2. With height
        // 530, y 525 gives 26, and the range checks below ignore it.
        val newSelectedIndex = (y / (height / indexList.size)).toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                // Only a change of row calls selectIndex, so sliding within one row does not call
                // the listener again.
                if (oldSelectedIndex != newSelectedIndex && newSelectedIndex >= 0 && newSelectedIndex < indexList.size) {
                    selectIndex(newSelectedIndex)
                    selectedIndex = newSelectedIndex
                    invalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (oldSelectedIndex != newSelectedIndex && newSelectedIndex >= 0 && newSelectedIndex < indexList.size) {
                    selectIndex(newSelectedIndex)
                    selectedIndex = newSelectedIndex
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                isTouching = false
                // Clearing the selection lets the next press on the same row call the listener
                // again.
                selectedIndex = -1

                // Run the task after a short delay
                handler.postDelayed(hidePopupTask, 800)

                invalidate()
            }
        }
        // Every event is consumed here without calling super, so normal dispatch never reaches
        // onTouchEvent.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isTouching) {
            canvas.drawColor(Color.parseColor("#00000000"))
        }
        indexList?.takeIf { it.isNotEmpty() }?.let {
            val height = height
            val width = width
            val itemHeight = height / indexList!!.size

            // Example: height 520 with 26 rows gives itemHeight 20 and text size 14. A width of 15
            // caps the size at 12.
            var textSize = itemHeight * 0.7

            val maxTextSize = (width * 0.8).toInt()

            if (textSize > maxTextSize) {
                textSize = maxTextSize.toDouble()
            }

            paint.reset()

            for (i in indexList!!.indices) {
                val indexText = indexList!![i]
                // The size is set before the text is measured, so the letter is centred at it.
                paint.textSize = textSize.toInt().toFloat()
                val xPos = ((width / 2f) - (paint.measureText(indexText) / 2f))
                // The baseline sits at the bottom of row i: row 0 at 20 px and row 1 at 40 px when
                // rows are 20 px.
                val yPos = (itemHeight * i) + itemHeight.toFloat()

                paint.color = if (i == selectedIndex) selectedColor else textColor
                paint.isFakeBoldText = true
                paint.isAntiAlias = true

                canvas.drawText(indexText, xPos, yPos, paint)
                paint.reset()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    fun setIndexList(list: Array<String>) {
        // The list is copied, so later edits to the caller's array do not change the index.
        indexList = list.clone()
    }

    /** Hides the letter popup (hidePopupTask runs this after the finger is lifted). */
    fun hidePopup() {
        // Does nothing if the popup was never created.
        popupWindow?.dismiss()
    }
}
