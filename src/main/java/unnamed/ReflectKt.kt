/*
 * findField returns the declared field of the receiver's runtime class, made accessible, or null
 * when it is missing; inherited fields are not found. setFieldValue does nothing in that null
 * case.
 */
package unnamed

import java.lang.reflect.Field

internal fun <T : Any> T.findField(fieldName: String): Field? = try {
    javaClass.getDeclaredField(fieldName).apply {
        isAccessible = true
    }
} catch (e: NoSuchFieldException) {
    null
}

internal fun <T : Any> T.setFieldValue(fieldName: String, value: Any) {
    findField(fieldName)?.set(this, value)
}
