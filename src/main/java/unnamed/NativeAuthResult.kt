/*
 * Holds a nullable authorization URL and its result type, and turns them into a map under the keys
 * url and type.
 */
package unnamed

import ru.brarinor.yandex_passport.model.NativeAuthorizationUrlResultType

class NativeAuthResult(
    private val url: String?,
    private val type: NativeAuthorizationUrlResultType,
) {
    fun toMap(): Map<String, String?> {
        return mapOf(
            "url" to url,
            "type" to type.value
        )
    }
}
