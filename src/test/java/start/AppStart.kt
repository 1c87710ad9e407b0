/*
 * Boots the app's launcher activity inside Robolectric and reads back what it shows. launch()
 * first calls startStandInServices(), which stores the URLs returned by standin.ClassifyServer,
 * QaServer and LinksServer in the app's shared preferences and replaces the billing-client and
 * review-manager factories. It then resolves the MAIN/LAUNCHER activity through the package
 * manager, builds the activity through its lifecycle, and runs any IntentService work that
 * start-up queued. runStartedServices and waitFor both call idle() on the main looper by hand so
 * that work posted to it is run. visibleTexts and screenshot then read the resulting view tree.
 */
package start

import android.app.Activity
import android.app.IntentService
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric (not a test: surefire does not pick this name up by itself).
 * Resolves the launcher activity from the manifest as Android does, starts it, prints the texts on
 * its screen and writes a screenshot to target/screenshots/main.png.
 *
 *     mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // launch() also runs the services queued during start-up, so the texts printed below are
        // those shown after that work has finished.
        val activity = launch()
        println("== ${activity.javaClass.name}")
        visibleTexts(activity.window.decorView).forEach { println(it) }
        // The screenshot path is relative, so absolutePath shows where it resolved from the
        // working directory.
        println("screenshot: " + screenshot(activity, "main").absolutePath)
    }

    companion object {
        /**
         * Starts the stand-in services on this machine and points the app's settings at them
         * (one line a service).
         */
        fun startStandInServices() {
            // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so each URL is stored before
            // launch() builds the activity.
            RuntimeEnvironment.getApplication().getSharedPreferences(com.sylerel.medical.app.application.RemoteConfig.PREFS_NAME, 0).edit().putString("imageClassifyUrl", standin.ClassifyServer.start(RuntimeEnvironment.getApplication())).commit()
            RuntimeEnvironment.getApplication().getSharedPreferences(com.sylerel.medical.app.application.RemoteConfig.PREFS_NAME, 0).edit().putString("qaServiceUrl", standin.QaServer.start(RuntimeEnvironment.getApplication())).commit()
            RuntimeEnvironment.getApplication().getSharedPreferences(com.sylerel.medical.app.application.RemoteConfig.PREFS_NAME, 0).edit().putString("linksUrl", standin.LinksServer.start()).commit()
            // fresh() clears the shared owned-purchase list, so every launch starts with nothing
            // bought.
            app.dispatch.BillingRepository.clientFactory = billing.PlayStoreStandIn.fresh() // Play's billing service
            // The constructor reference is the factory, so every review manager the app makes is
            // Play Core's testing FakeReviewManager.
            review.ReviewState.managerFactory = ::FakeReviewManager // Play's review service
        }

        /** Starts the activity that the launcher would start, and lets its main looper settle. */
        fun launch(): Activity {
            // This must come first, so the preferences and factories are already replaced when the
            // activity's callbacks run.
            startStandInServices()
            val context = RuntimeEnvironment.getApplication()
            // setPackage limits the query to this app's own activities.
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.packageName)
            // first() throws NoSuchElementException if the manifest declares no launcher activity.
            // If there are several, the package manager's first match is used.
            val info = context.packageManager.queryIntentActivities(intent, 0).first().activityInfo
            // This makes the intent explicit before it is handed to the activity, so the
            // activity's getIntent() carries MAIN and LAUNCHER, as it would from a launcher.
            intent.setClassName(info.packageName, info.name)
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(info.name) as Class<Activity>
            // setup() runs create, start, postCreate, resume and visible, so the view tree is
            // attached before any texts are read.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Robolectric only records startService calls, so the queued work is run here, before
            // the activity is returned.
            runStartedServices()
            return activity
        }

        /** Plays Android's part for the services the app started: runs each intent service's work. */
        fun runStartedServices() {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // The first idle runs main-thread work posted during start-up, and that work may
            // itself start services.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            while (true) {
                // Each call consumes one recorded intent and gives null when none are left, which
                // ends the loop. Services started while an intent is handled join the queue and
                // are run in turn.
                val intent = app.nextStartedService ?: break
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<IntentService>
                // Only create() runs. The intent never goes through onStartCommand, so the
                // service's worker thread never receives it, and the work is done synchronously on
                // this thread instead.
                val service = Robolectric.buildService(cls, intent).create().get()
                // onHandleIntent is protected, so it is called by reflection. Invoking
                // IntentService's declared method still dispatches to the subclass override.
                IntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
                    .apply { isAccessible = true }.invoke(service, intent)
                // Idling after each service delivers whatever it posted to the main thread before
                // the next service runs.
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }
        }

        /** Plays the main looper while background work runs, until [condition] holds (at most 10 s). */
        fun waitFor(condition: () -> Boolean) {
            // This uses real time: background threads keep running while the main looper is idled
            // between 10 ms sleeps. After 10 s it returns without failing, so callers must check
            // the condition themselves.
            val end = System.currentTimeMillis() + 10_000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // A last idle delivers anything the background work posted just before the condition
            // became true.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }

        /**
         * Walks the tree depth-first in child order. A view that is not VISIBLE hides its whole
         * subtree, and blank texts are dropped. Buttons and EditTexts count because they are
         * TextViews. Only visibility is checked, so text clipped or scrolled off screen is still
         * listed.
         */
        fun visibleTexts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(activity: Activity, name: String): File {
            val root = activity.window.decorView
            // maxOf(…, 1) keeps createBitmap from throwing on a zero size when the decor view has
            // no layout yet; the picture is then 1x1.
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            // Under GraphicsMode NATIVE, Robolectric draws real pixels into the bitmap.
            root.draw(Canvas(bitmap))
            // mkdirs does nothing if the folder already exists, and an existing file with this
            // name is overwritten.
            val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
            // PNG is lossless, so the quality of 100 is ignored. use closes the stream even if
            // compress throws.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}
