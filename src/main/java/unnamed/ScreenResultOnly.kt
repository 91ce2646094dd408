package unnamed

import ru.brarinor.yandex_passport.model.NativeScreenResult

/**
 * A screen's outcome with no payload (the upgrade screen).
 */
internal class ScreenResultOnly(private val result: NativeScreenResult) {
    fun toMap(): Map<String, Any?> = mapOf("result" to result.value)
}
