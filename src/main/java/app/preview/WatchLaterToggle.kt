package app.preview

import com.sylerel.medical.app.data.databases.RepoItems

/**
 * Lets a callback that returns a value (such as DependencyFactory) be passed as onToggle; its
 * result is dropped.
 */
suspend fun RepoItems.toggleWatchLater(id: Int, onToggle: () -> Any?, onError: (Throwable) -> Unit) =
    toggleWatchLater(id, { onToggle(); Unit }, onError)

/** The same for a watch-later entry stored by URL. */
suspend fun RepoItems.toggleWatchLater(url: String, onToggle: () -> Any?, onError: (Throwable) -> Unit) =
    toggleWatchLater(url, { onToggle(); Unit }, onError)
