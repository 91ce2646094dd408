/*
 * Base for one database migration step from startVersion to endVersion, applied by migrate.
 */
package unnamed

import unnamed.SupportDatabaseHelper.SupportDatabase

abstract class DatabaseMigration(
    startVersion: Int,
    endVersion: Int
) {
    @JvmField
    val startVersion = startVersion
    @JvmField
    val endVersion = endVersion
    abstract fun migrate(db: SupportDatabase)
}
