/*
 * Abstract contract for building SQL WHERE text: render it, report emptiness, and build it for a
 * request type with an argument list.
 */
package unnamed

import java.util.ArrayList

internal abstract class WhereClauseBuilder {
    abstract fun toSql(): String

    abstract fun isEmpty(): Boolean

    abstract fun makeWhere(
        requestType: Int,
        args: ArrayList<String?>,
        needAnd: Boolean = true
    ): String?
}
