/*
 * An AwardDialogHelper event carrying a failure message; two events are equal exactly when their
 * messages are equal, and hashCode and toString use the message too.
 */
package app.qa.ui

import events.AwardDialogHelper

class RewardedAdFailedEvent(val message: String) : AwardDialogHelper() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RewardedAdFailedEvent) {
            return false
        }
        return message == other.message
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "OnRewardedAdFailed(message=" + message + ")"
    }
}
