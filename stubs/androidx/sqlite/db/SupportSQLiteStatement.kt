// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (androidx.sqlite, an AAR, not served): a
// compiled statement with its bindings, run as an update/delete or an insert.
package androidx.sqlite.db

interface SupportSQLiteStatement : SupportSQLiteProgram {
    /** Runs an UPDATE or DELETE; the number of rows it changed. */
    fun executeUpdateDelete(): Int

    /** Runs an INSERT; the new row's id (-1 when none was inserted). */
    fun executeInsert(): Long
}
