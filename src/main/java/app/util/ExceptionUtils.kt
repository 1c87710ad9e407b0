package app.util

/** The error helpers live in the utils package. */
typealias ExceptionUtils = utils.ExceptionUtils
