/*
 * Function object that marks a reflected field accessible by setting isAccessible.
 */
package unnamed

import java.lang.reflect.Field

internal object FieldAccessor : (Field) -> Unit by ({ f: Field -> f.isAccessible = true })
