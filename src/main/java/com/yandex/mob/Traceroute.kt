/*
 * Network diagnostics: ping sends one echo and returns its output or a formatted error; traceRoute
 * runs one native trace at a time.
 */
package com.yandex.mob

import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.sync.Mutex
import unnamed.ThrowableFormatter

fun ping(hostname: String): String = runCatching {
    val runtime = Runtime.getRuntime()
    runtime.exec(arrayOf("ping", "-c", "1", hostname))
        .let { 
            try {
                BufferedReader(InputStreamReader(it.inputStream))
                    .use { reader -> reader.readLines() }
                    .joinToString("\n")
            } finally {
                // Runs even if reading fails, so the streams are closed and the process is killed.
                it.outputStream.close()
                it.errorStream.close()
                it.destroy()
            }
        }
}.getOrElse(ThrowableFormatter::format)

/**
 * Keeps one call's clearResult and trace from interleaving with another call's.
 */
private val mutex = Mutex()

suspend fun traceRoute(hostname: String): CommandResult {
    mutex.lock()
    try {
        NativeTraceroute.clearResult()
        return NativeTraceroute.traceRoute(hostname)
    } finally {
        mutex.unlock()
    }
}
