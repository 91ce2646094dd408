package unnamed

import io.flutter.plugin.common.MethodChannel

/**
 * Answers the call with the block's value, or with an error carrying the exception when it throws.
 */
internal fun MethodChannel.Result.run(block: () -> Any?) {
    val value = try {
        block()
    } catch (e: Exception) {
        error(e.javaClass.simpleName, e.message, null)
        return
    }
    success(value)
}
