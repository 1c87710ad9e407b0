package app.util

import java.util.concurrent.atomic.AtomicReference

/** An atomic reference cell holding any value, compared by identity. */
class ReferenceCell : AtomicReference<Any?>()
