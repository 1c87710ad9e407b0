/*
 * Asks questions through a repository over the remote-config service URL and the app database, and
 * passes each answer to the screen through a buffered channel.
 */
package app.qa.ui

import androidx.lifecycle.ViewModel
import app.network.ApiDataSource
import app.qa.data.QADatabaseProvider
import app.qa.data.QARepository
import events.AwardDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * View model of the add-question screen. Answers arrive as [events], which are kept until the
 * screen collects them.
 */
class AddQuestionViewModel : ViewModel() {
    /**
     * Lazy, so the network source and the database are opened at the first question rather than
     * when the view model is made.
     */
    private val repository by lazy {
        QARepository(
            ApiDataSource(
                Dispatchers.IO,
                com.sylerel.medical.app.application.AppServices.container().remoteConfig().qaServiceUrl.asString()
            ),
            QADatabaseProvider.getDatabase(com.sylerel.medical.app.application.AppServices.context()).qaDao(),
            Dispatchers.IO
        )
    }

    /**
     * The buffer lets send return before anyone collects; receiveAsFlow hands each event to just
     * one collector.
     */
    private val eventChannel = Channel<AwardDialogHelper>(Channel.BUFFERED)
    val events: Flow<AwardDialogHelper> = eventChannel.receiveAsFlow()

    /** Asks [text]; the answer is stored and then sent as a [ServerResponseEvent]. */
    suspend fun ask(text: String) {
        // If asking throws, no event is sent and the exception goes to the caller.
        eventChannel.send(ServerResponseEvent(repository.ask(text)))
    }
}
