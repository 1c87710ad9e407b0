/*
 * Sets the navigation graph for both recognition screens and links the host's floating button to
 * the shared view model and the detail destination.
 */
package com.sylerel.medical.app.ui.features.search_by_image_v2.ui

import android.os.Bundle
import androidx.activity.viewModels
import app.qa.ui.NavHostActivity
import app.recognition.list.RecognitionViewModel
import com.jalnevo.dictionaries.dictionary7.R

/**
 * The photo-recognition screen: hosts the list of past recognitions and the recognition screen.
 * The floating button on the list starts a new recognition.
 */
class ImageRecognitionActivity : NavHostActivity(R.xml.recognition_navigation, 1) {
    private val viewModel: RecognitionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // startNew runs before navigating, so the detail screen, which shares this activity's view
        // model, collects the state it leaves; a null fabHolder throws here.
        fabHolder!!.fab.setOnClickListener {
            viewModel.startNew()
            navController.navigate(R.id.irDetailFragment)
        }
    }
}
