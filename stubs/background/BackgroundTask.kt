// Stand-in for a renamed AsyncTask-like SDK task in background (origin unknown, not served): only the members this app's code names.
package background

import java.util.concurrent.Executor

interface BackgroundTask {
    fun executeOnExecutor(executor: Executor)
}
