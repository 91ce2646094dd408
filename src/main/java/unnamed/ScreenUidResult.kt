package unnamed

import ru.brarinor.yandex_passport.model.NativeScreenResult

/**
 * The sign-in screen's outcome as login_events sends it: the result and the signed-in uid (0
 * when cancelled).
 */
internal class ScreenUidResult(private val result: NativeScreenResult, private val uid: Long) {
    fun toMap(): Map<String, Any?> = mapOf(
        "result" to result.value,
        "uid" to uid,
    )
}
