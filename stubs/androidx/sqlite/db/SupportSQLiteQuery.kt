// Stand-in for androidx.sqlite.db.SupportSQLiteQuery (androidx.sqlite, an AAR, not served): the query
// type Room's query(query, signal) takes: its SQL and the arguments it binds.
package androidx.sqlite.db

interface SupportSQLiteQuery {
    val sql: String

    fun bindTo(statement: SupportSQLiteProgram)
}
