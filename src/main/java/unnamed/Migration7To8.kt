/*
 * Moves the schema from version 7 to 8 by indexing workspec.period_start_time; IF NOT EXISTS skips
 * an index that already exists.
 */
package unnamed

import unnamed.SupportDatabaseHelper.SupportDatabase

private const val ADD_PERIOD_START_TIME_INDEX = """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """

object Migration7To8 : DatabaseMigration(7, 8) {
    override fun migrate(db: SupportDatabase) {
        db.execSQL(ADD_PERIOD_START_TIME_INDEX)
    }
}
