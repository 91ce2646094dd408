/*
 * Moves the database from version 9 to 10. It creates a key-value Preference table and then runs
 * two helpers with the context and database.
 */
package unnamed

import unnamed.SupportDatabaseHelper.SupportDatabase

import android.content.Context

class PreferenceMigration9To10(
    private val context: Context
) : DatabaseMigration(9, 10) {
    override fun migrate(db: SupportDatabase) {
        // IF NOT EXISTS lets the statement succeed when the table is already present.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, " +
                "PRIMARY KEY(`key`))"
        )
        // The helpers run after the table exists, in this order.
        MigrationHelper.run(context, db)
        IdCounterMigrationHelper.run(context, db)
    }
}
