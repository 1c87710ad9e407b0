package events

/** Base of the one-off events the add-question screen receives from its view model. */
abstract class AwardDialogHelper
