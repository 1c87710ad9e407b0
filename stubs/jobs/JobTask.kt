// Stand-in for a renamed AsyncTask-like SDK task in jobs (origin unknown, not served): only the members this app's code names.
package jobs

import java.util.concurrent.Executor

interface JobTask {
    fun executeOnExecutor(executor: Executor)
}
