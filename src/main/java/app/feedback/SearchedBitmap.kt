/*
 * Removes itself first, because setLayout starts another layout pass that would otherwise call it
 * again. A missing view or window skips that step.
 */
package app.feedback

import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Keeps the feedback dialog at the width set in onViewCreated once its window is laid out, then
 * stops listening.
 */
class SearchedBitmap(
    private val fragment: FeedbackDialogFragment,
    private val width: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        fragment.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
