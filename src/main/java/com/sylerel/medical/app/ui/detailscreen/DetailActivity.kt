package com.sylerel.medical.app.ui.detailscreen

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.detail.BaseDetailActivity
import com.bumptech.glide.Glide
import com.sylerel.medical.app.data.databases.RepoItems
import kotlinx.coroutines.launch

/**
 * The article screen for the title whose id comes in the Int extra "item_id": its name and its
 * image. An id with no title leaves the screen empty.
 */
class DetailActivity : BaseDetailActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra("item_id", -1)
        lifecycleScope.launch {
            // getTitleById answers with id -1 when there is no such title.
            val title = RepoItems.getTitleById(id)
            if (title.id < 0) return@launch
            titleView?.text = title.name
            collapsingToolbar?.title = title.name
            val header = headerView
            if (!title.imageUrl.isNullOrEmpty() && header is ImageView) {
                Glide.with(this@DetailActivity).load(title.imageUrl).into(header)
            }
        }
    }
}
