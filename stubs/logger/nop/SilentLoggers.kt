// Stand-in for the SLF4J role NOPLogger, renamed into logger.nop (not served): only the members this app's code names.
package logger.nop

import logger.AppLogger

class SilentLoggers private constructor() : AppLogger {
    companion object {
        @JvmField
        val SILENT: AppLogger = SilentLoggers()
    }
}
