/*
 * Takes its navigation graph from qa_navigation through NavHostActivity; onCreate only wires the
 * floating button, which must exist after super.onCreate because fabHolder is dereferenced with
 * !!.
 */
package com.sylerel.medical.app.ui.features.qa_service.ui

import android.os.Bundle
import app.dialogs.ViewActionListener
import app.qa.ui.NavHostActivity
import com.jalnevo.dictionaries.dictionary7.R

/**
 * The Q&A screen: hosts the question list, the add-question screen and the answer screen. The
 * floating button on the list opens the add-question screen.
 */
class QAActivity : NavHostActivity(R.xml.qa_navigation, 0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fabHolder!!.fab.setOnClickListener(ViewActionListener(this, 8))
    }
}
