/*
 * When the app as a whole stops, onStop first runs MiscRunnable kind 0 and then saves StaticData.
 * The save gets the stored context and the application-wide coroutine scope.
 */
package app.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.init.MiscRunnable;

import com.sylerel.medical.app.application.AppServices;
import com.sylerel.medical.app.data.models.StaticData;

/**
 * Watches the whole app: when it goes to the background, the last toast is cancelled and the app
 * state is saved.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * The context passed to StaticData.save on every stop; it is held for as long as the observer
     * lives.
     */
    private final Context context;

    public AppLifecycleObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        new MiscRunnable(0).run();
        // Hands over the application scope rather than one tied to the owner that is stopping.
        StaticData.INSTANCE.save(context, AppServices.container().getApplicationScope());
    }
}
