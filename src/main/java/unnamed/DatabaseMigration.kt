package unnamed

import unnamed.DatabaseHelper2.SupportDatabase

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
