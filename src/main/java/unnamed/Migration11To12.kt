/*
 * Migrates the schema from 11 to 12 by adding out_of_quota_policy to workspec. NOT NULL needs the
 * default so existing rows get 0.
 */
package unnamed

import unnamed.SupportDatabaseHelper.SupportDatabase

object Migration11To12 : DatabaseMigration(11, 12) {

    override fun migrate(db: SupportDatabase) {
        db.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }
}
