// Stand-in for the SLF4J role Logger, renamed into logger (not served): only the members this app's code names.
package logger

interface AppLogger
