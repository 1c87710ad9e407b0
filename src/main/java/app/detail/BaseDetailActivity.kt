/*
 * onCreate sets the detail layout and looks up the header, title and collapsing toolbar once;
 * subclasses can use these fields after super.onCreate returns.
 */
package app.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalnevo.dictionaries.dictionary7.R

/**
 * The article screen's frame: a collapsing header with the article's image above its title. The
 * header colours are taken from the image (CallbackAdapter.onGenerated); each view may be absent.
 */
open class BaseDetailActivity : AppCompatActivity() {
    /**
     * Each of these fields stays null when the layout lacks its id, so every use needs a null
     * check.
     */
    var headerView: View? = null
    var titleView: TextView? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set before the lookups below, or every one of them returns
        // null.
        setContentView(R.layout.activity_detail)
        headerView = findViewById(R.id.headerImage)
        titleView = findViewById(R.id.titleView)
        collapsingToolbar = findViewById(R.id.collapsingToolbar)
    }
}
