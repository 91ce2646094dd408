package unnamed

import androidx.sqlite.db.SupportSQLiteProgram

/**
 * An SQL text with the arguments it binds into a statement (written from BindableQuery, its
 * implementer).
 */
interface SqlQuery {
    val query: String
    fun bindTo(statement: SupportSQLiteProgram)
}
