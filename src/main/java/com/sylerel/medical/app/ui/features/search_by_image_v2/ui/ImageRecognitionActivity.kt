package com.sylerel.medical.app.ui.features.search_by_image_v2.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.qa.ui.AlwaysFalseLambda
import app.qa.ui.NavDestinationListener
import app.qa.ui.NavigateUpListener
import app.recognition.list.RecognitionViewModel
import com.jalnevo.dictionaries.dictionary7.R
import databinding.FeatureHostBinding

/**
 * The photo-recognition screen: hosts the list of past recognitions and the recognition screen.
 * The floating button on the list starts a new recognition.
 */
class ImageRecognitionActivity : AppCompatActivity() {
    var fabHolder: FeatureHostBinding? = null
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val viewModel: RecognitionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeatureHostBinding.inflate(layoutInflater)
        fabHolder = binding
        setContentView(binding.root)

        // A restored host keeps its back stack; a new one starts at the list.
        val host = supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment?
            ?: NavHostFragment.create(R.xml.recognition_navigation).also {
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
        navController.addOnDestinationChangedListener(NavDestinationListener(this, 1))
        binding.fab.setOnClickListener {
            viewModel.startNew()
            navController.navigate(R.id.irDetailFragment)
        }
    }

    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
}
