// Stand-in for a renamed AsyncTask-like SDK task in work (origin unknown, not served): only the members this app's code names.
package work

import java.util.concurrent.Executor

interface WorkTask {
    fun executeOnExecutor(executor: Executor)
}
