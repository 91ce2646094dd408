/*
 * Declares a compile step against a DatabaseReader that may throw SQLException.
 */
package unnamed

import android.database.SQLException

internal interface SchemaCompilable {
    @Throws(SQLException::class)
    fun compile(compiler: DatabaseReader)
}
