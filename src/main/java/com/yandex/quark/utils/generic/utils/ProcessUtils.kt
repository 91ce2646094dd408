/*
 * Decides whether the current process is the app's main process by comparing its name with
 * applicationInfo.processName. The name is read first from /proc/<pid>/cmdline, then from
 * ActivityManager's running process list. If both give null, error() throws IllegalStateException,
 * so isMainApplicationProcess throws rather than returning false.
 */
package com.yandex.quark.utils.generic.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object ProcessUtils {

    @JvmStatic
    fun isMainApplicationProcess(context: Context): Boolean =
        getCurrentProcessName(context) == context.applicationInfo.processName

    @Suppress("DEPRECATION")
    private fun getCurrentProcessName(context: Context): String {
        val pid = Process.myPid()
        // Only an IOException makes this null and falls through to ActivityManager.
        readProcessNameFromCmd(pid)?.let { return it }
        readProcessNameFromActivityManager(pid, context)?.let { return it }
        error("getCurrentProcessName() failed!")
    }

    @Suppress("DEPRECATION")
    private fun readProcessNameFromActivityManager(pid: Int, context: Context): String? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
            as ActivityManager
        val runningApps = activityManager.runningAppProcesses
        // If no running process has this pid, null is returned and the caller throws.
        val processInfo = runningApps.find { processInfo -> processInfo.pid == pid }
        return processInfo?.processName
    }

    private fun readProcessNameFromCmd(pid: Int): String? = try {
        FileInputStream(File("/proc/${pid}/cmdline")).use { fis ->
            InputStreamReader(fis, "iso-8859-1").use { isr ->
                BufferedReader(isr).use { br ->
                    StringBuilder().apply {
                        var c: Int
                        // read() gives -1 at end of stream and 0 at the first NUL separator, so
                        // only the first argument is kept; ISO-8859-1 maps each byte to one char,
                        // so "app:worker\0--flag" yields "app:worker".
                        while (br.read().also { c = it } > 0) {
                            append(c.toChar())
                        }
                    }.toString()
                }
            }
        }
    } catch (ex: IOException) {
        null
    }
}
