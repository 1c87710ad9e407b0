/*
 * Base screen that inflates the host layout, attaches or reuses a navigation host fragment for the
 * graph, links the action bar to its controller and installs a destination listener. Subclasses
 * pass in the graph and the listener kind.
 */
package app.qa.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.jalnevo.dictionaries.dictionary7.R
import databinding.FeatureHostBinding

/**
 * A screen that hosts the navigation graph [graph] under the action bar, with a floating button;
 * [destinationKind] picks the NavDestinationListener that shows or hides the button.
 */
abstract class NavHostActivity(private val graph: Int, private val destinationKind: Int) : AppCompatActivity() {
    var fabHolder: FeatureHostBinding? = null
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeatureHostBinding.inflate(layoutInflater)
        fabHolder = binding
        setContentView(binding.root)

        // A restored host keeps its back stack; a new one starts at the graph's start screen.
        val host = supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment?
            ?: NavHostFragment.create(graph).also {
                // commitNow attaches the host at once, so its navController can be read on the
                // next line.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.navHostContainer, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        navController = host.navController
        // Built from the graph, so the start screen counts as top level and shows no up arrow.
        // When up navigation cannot go back, the fallback listener is asked.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener(NavigateUpListener(AlwaysFalseLambda.alwaysFalse))
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(NavDestinationListener(this, destinationKind))
    }

    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
}
