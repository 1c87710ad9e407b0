/*
 * Lazy delegation runs factory once, on the first call to any of the three accessors, and with
 * Kotlin's default lock. If factory throws, the next call tries again. A result that is not an
 * AppDatabase fails with ClassCastException at that point.
 */
package storage

/**
 * Creates the app's [AppDatabase] on first use through [factory] and then hands out that one
 * instance under each of the names the callers use.
 */
class DatabaseHolder(private val factory: () -> Any?) {
    private val database: AppDatabase by lazy { factory() as AppDatabase }

    fun get(): AppDatabase = database

    fun getAdapter(): AppDatabase = database

    fun obtainDatabase(): AppDatabase = database
}
