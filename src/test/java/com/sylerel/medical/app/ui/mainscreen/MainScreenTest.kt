/*
 * Checks that the app's launch path opens the main list activity, that it is not finishing, and
 * that "Medical Dictionary" is among its visible texts.
 */
package com.sylerel.medical.app.ui.mainscreen

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppStart

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun launcherStartsTheMainList() {
        val activity = AppStart.launch()
        assertTrue(activity is ItemsListActivity)
        assertFalse(activity.isFinishing)
        assertTrue(AppStart.visibleTexts(activity.window.decorView).contains("Medical Dictionary"))
    }
}
