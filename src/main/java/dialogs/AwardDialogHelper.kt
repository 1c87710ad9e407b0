package dialogs

/** The award dialog helper under the name the main list's coroutine uses. */
typealias AwardDialogHelper = award.AwardDialogHelper
