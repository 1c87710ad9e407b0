package app.database

/** The dictionary database lives in storage; this name is kept for the callers in app.*. */
typealias AppDatabase = storage.AppDatabase
