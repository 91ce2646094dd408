/*
 * Packs a screen result value and an optional phone into a string-keyed map; phone maps to null
 * when absent.
 */
package unnamed

import ru.brarinor.yandex_passport.model.NativeScreenResult

internal class ScreenResultPayload(private val result: NativeScreenResult, private val phone: String?) {
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "result" to result.value,
            "phone" to phone,
        )
    }
}
