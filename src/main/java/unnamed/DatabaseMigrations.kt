package unnamed

import androidx.room.migration.Migration

/**
 * The messenger database's schema migrations. The first commit holds none: a database from an
 * older version is dropped and made anew (AppDatabaseRoom's destructive fallback).
 */
object DatabaseMigrations {
    fun all(): Array<Migration> = emptyArray()
}
