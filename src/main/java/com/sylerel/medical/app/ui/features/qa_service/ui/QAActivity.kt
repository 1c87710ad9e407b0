package com.sylerel.medical.app.ui.features.qa_service.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.dialogs.ViewActionListener
import app.qa.ui.AlwaysFalseLambda
import app.qa.ui.NavDestinationListener
import app.qa.ui.NavigateUpListener
import com.jalnevo.dictionaries.dictionary7.R
import databinding.FeatureHostBinding

/**
 * The Q&A screen: hosts the question list, the add-question screen and the answer screen. The
 * floating button on the list opens the add-question screen.
 */
class QAActivity : AppCompatActivity() {
    var fabHolder: FeatureHostBinding? = null
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeatureHostBinding.inflate(layoutInflater)
        fabHolder = binding
        setContentView(binding.root)

        // A restored host keeps its back stack; a new one starts at the question list.
        val host = supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment?
            ?: NavHostFragment.create(R.xml.qa_navigation).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.navHostContainer, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        navController = host.navController
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener(NavigateUpListener(AlwaysFalseLambda.alwaysFalse))
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(NavDestinationListener(this, 0))
        binding.fab.setOnClickListener(ViewActionListener(this, 8))
    }

    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
}
