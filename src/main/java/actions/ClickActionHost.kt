/*
 * Gives a screen or view one action to run on a click.
 */
package actions

/** A screen or view that runs its action when ViewActionListener type 1 is clicked. */
fun interface ClickActionHost {
    fun onActionClick()
}
