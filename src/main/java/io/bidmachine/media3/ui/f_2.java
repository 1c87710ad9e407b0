/*
 * Holds a target and a kind code until run() is called; the kind alone picks the action, and the
 * target's type is checked only at that point.
 */
package io.bidmachine.media3.ui;

import com.sylerel.medical.app.ui.mainscreen.widgets.SideIndexView;

/**
 * Runnables merged into one class (an app class under the name it was built with); kind 12 hides
 * the letter popup of a SideIndexView. The other kinds belong to SDK internals that nothing here
 * starts, and do nothing.
 */
public class f_2 implements Runnable {
    private final Object target;
    private final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast happens here, so a kind-12 target that is not a SideIndexView fails with
        // ClassCastException when the runnable runs, not when it is built.
        if (kind == 12) {
            ((SideIndexView) target).hidePopup();
        }
    }
}
