/*
 * Sends the single RefreshEvent value into the given flow collector each time invoke runs.
 */
package app.qa.ui

import entities.RefreshEvent
import kotlinx.coroutines.flow.FlowCollector

class EmitUnitFlowLambda(private val collector: FlowCollector<RefreshEvent>) {
    suspend fun invoke(){
        collector.emit(RefreshEvent)
    }
}
