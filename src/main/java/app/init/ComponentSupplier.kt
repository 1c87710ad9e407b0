/*
 * Builds a component for an index from the context it holds. The result is the app database, a
 * split installer whose lifecycle registration is posted to the main thread, or a one-item list
 * holding the context as an activity.
 */
package app.init

import app.core.AppLogger
import app.database.AppDatabase
import app.splitinstall.SplitInstaller
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.sylerel.medical.app.application.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComponentSupplier(
    private val ctx: ContextWrapper,
    private val index: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                AppDatabase.getInstance(ctx as MyApplication)
            }

            1 -> {

                AppLogger.isLoggable(3)
                val application = ctx as MyApplication
                // SplitCompat is installed before the manager is created. The installer is
                // returned at once, and its observer registration runs later on the main
                // dispatcher, because lifecycle observers are added on the main thread.
                SplitCompat.install(application)
                val installer = SplitInstaller(
                    SplitInstallManagerFactory.create(application),
                    Dispatchers.Default,
                )
                val self = ProcessLifecycleOwner.get()
                val observer = installer
                self.lifecycleScope.launch(Dispatchers.Main) {
                    RegisterObserverCoroutine(
                        scope = self,
                        observer = observer,
                    ).register()
                }
                installer
            }

            else -> {

                listOf(ctx as ComponentActivity)
            }
        }
    }
}
