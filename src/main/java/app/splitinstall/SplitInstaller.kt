/*
 * Installs on-demand feature modules through the SplitInstallManager and reports failures. As a
 * lifecycle observer, it listens for session updates only between onStart and onStop. install
 * suspends on the given dispatcher until the install request succeeds or fails. Failed sessions
 * from the listener and failed requests both end in dispatch, which logs the failure and records
 * it in Crashlytics.
 */
package app.splitinstall

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.AppLogger
import app.transport.grpc.TaskQueueHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import dynamicfeatures.InstallFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Follows on-demand feature module installs while the app is started and reports failed ones.
 */
class SplitInstaller(
    private val manager: SplitInstallManager,
    private val dispatcher: CoroutineDispatcher,
) : DefaultLifecycleObserver {

    /**
     * Created once, so the same instance is registered and later unregistered.
     */
    private val listener = SplitInstallStateUpdatedListener { state ->
        if (state.status() == SplitInstallSessionStatus.FAILED) {
            dispatch(state.moduleNames(), InstallFailure(errorMessage(state.errorCode())))
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        manager.registerListener(listener)
    }

    /**
     * Sessions that fail while the app is stopped reach no listener.
     */
    override fun onStop(owner: LifecycleOwner) {
        manager.unregisterListener(listener)
    }

    /** Installs [modules] unless all of them are installed; a failed request goes to [dispatch]. */
    suspend fun install(modules: List<String>) = withContext(dispatcher) {
        // Returns without a request when every module is already installed, and also for an empty
        // list.
        if (manager.installedModules.containsAll(modules)) return@withContext
        val request = SplitInstallRequest.newBuilder().apply { modules.forEach { addModule(it) } }.build()
        // The task succeeds once the request is accepted, not when the modules are installed.
        // Resuming here does not mean the modules are ready.
        suspendCoroutine { continuation ->
            manager.startInstall(request).addOnSuccessListener { continuation.resume(Unit) }
                .addOnFailureListener(TaskQueueHolder(continuation, 16, this@SplitInstaller, modules))
        }
    }

    /** Reports that installing [modules] failed: to the log and to the error reports. */
    fun dispatch(modules: List<*>, failure: InstallFailure) {
        // The log line depends on AppLogger's level, but the crash-report line below is always
        // written.
        if (AppLogger.isLoggable(Log.WARN)) {
            Log.w(TAG, "install of $modules failed: ${failure.message}")
        }
        FirebaseCrashlytics.getInstance().log("install of $modules failed: ${failure.message}")
    }

    companion object {
        private const val TAG = "SplitInstaller"

        @JvmStatic
        fun errorMessage(errorCode: Int): String = when (errorCode) {
            SplitInstallErrorCode.NETWORK_ERROR -> "No network connection"
            SplitInstallErrorCode.INSUFFICIENT_STORAGE -> "Not enough storage"
            SplitInstallErrorCode.MODULE_UNAVAILABLE -> "The module is not available"
            SplitInstallErrorCode.API_NOT_AVAILABLE, SplitInstallErrorCode.PLAY_STORE_NOT_FOUND ->
                "Google Play is not available"
            SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED -> "Another install is running"
            else -> "Install failed (error $errorCode)"
        }
    }
}
