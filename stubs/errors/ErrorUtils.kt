// Stand-in for the RxJava role io.reactivex.exceptions.Exceptions, renamed into errors (not served): only the members this app's code names.
package errors

object ErrorUtils {
    @JvmStatic
    fun throwIfFatal(error: Throwable) {
        // Rethrows only VirtualMachineError and LinkageError, whereas RxJava's
        // Exceptions.throwIfFatal also rethrows ThreadDeath.
        if (error is VirtualMachineError || error is LinkageError) throw error
    }
}
