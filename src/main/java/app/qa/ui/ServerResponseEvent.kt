/*
 * An AwardDialogHelper event wrapping a QuestionResponse; equality compares the responses, while
 * hashCode uses only response.body, so equal responses must have equal bodies to hash alike.
 */
package app.qa.ui

import events.AwardDialogHelper

class ServerResponseEvent(val response: QuestionResponse) : AwardDialogHelper() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ServerResponseEvent) {
            return false
        }
        return response == other.response
    }

    override fun hashCode(): Int {
        return response.body.hashCode()
    }

    override fun toString(): String {
        return "OnServerResponse(response=" + response + ")"
    }
}
