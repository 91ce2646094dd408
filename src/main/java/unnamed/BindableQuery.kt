/*
 * Pairs an SQL string with optional positional arguments; bindTo hands the stored arguments to
 * bindAll, which binds each one by its runtime type.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteProgram

class BindableQuery(
    override val query: String,
    private val bindArgs: Array<Any?>?,
) : SqlQuery {

    constructor(query: String) : this(query, null)

    companion object {
        fun bindAll(
            statement: SupportSQLiteProgram,
            args: Array<Any?>?,
        ) {
            // SQLite parameter indexes start at 1, so array element 0 binds to index 1; a null
            // array binds nothing at all.
            args?.forEachIndexed { index, arg -> statement.bindArgument(index + 1, arg) }
        }

        private fun SupportSQLiteProgram.bindArgument(
            index: Int,
            arg: Any?,
        ) {
            // Floats widen to double and Int, Short and Byte widen to long; Booleans bind as 1 or
            // 0, and any other type throws IllegalArgumentException.
            when (arg) {
                null -> bindNull(index)

                is ByteArray -> bindBlob(index, arg)

                is Float -> bindDouble(index, arg.toDouble())

                is Double -> bindDouble(index, arg)

                is Long -> bindLong(index, arg)

                is Int -> bindLong(index, arg.toLong())

                is Short -> bindLong(index, arg.toLong())

                is Byte -> bindLong(index, arg.toLong())

                is String -> bindString(index, arg)

                is Boolean -> bindLong(index, if (arg) 1L else 0L)

                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index " +
                        "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }

    override fun bindTo(statement: SupportSQLiteProgram) = bindAll(statement, bindArgs)
}
