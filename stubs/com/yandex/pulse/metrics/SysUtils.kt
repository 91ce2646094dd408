// Stand-in for the Pulse metrics library's SysUtils: the kernel clock tick rate and memory page size.
package com.yandex.pulse.metrics

import android.system.Os
import android.system.OsConstants

object SysUtils {
    @JvmStatic
    fun ticksPerSecond(): Long = runCatching { Os.sysconf(OsConstants._SC_CLK_TCK) }.getOrNull()?.takeIf { it > 0 } ?: 100L

    @JvmStatic
    fun pageSize(): Long = runCatching { Os.sysconf(OsConstants._SC_PAGESIZE) }.getOrNull()?.takeIf { it > 0 } ?: 4096L
}
