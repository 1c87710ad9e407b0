/*
 * A no-argument Boolean function that always returns false, shared through one static instance.
 */
package app.qa.ui

class AlwaysFalseLambda : Function0<Boolean> {
    companion object {
        @JvmField
        val alwaysFalse = AlwaysFalseLambda()
    }

    override fun invoke(): Boolean = false
}
