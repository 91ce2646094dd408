// Stand-in for the Mob SDK's native traceroute (a JNI library that the first commit does not hold):
// no native code runs here, so every trace fails with code -1.
package com.yandex.mob

object NativeTraceroute {
    private var result = CommandResult.empty()

    fun clearResult() {
        result = CommandResult.empty()
    }

    fun traceRoute(hostname: String): CommandResult {
        result = CommandResult(-1, "traceroute to $hostname: native traceroute is not available")
        return result
    }
}
