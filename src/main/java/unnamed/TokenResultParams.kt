/*
 * Turns a token result into a map keyed "value" and "type"; the value may be null.
 */
package unnamed

import ru.brarinor.yandex_passport.model.NativeTokenResultType

class TokenResultParams(private val value: String?, private val type: NativeTokenResultType) {
    fun toMap(): Map<String, String?> = mapOf(
        "value" to value,
        "type" to type.value
    )
}
