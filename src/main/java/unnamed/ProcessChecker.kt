/*
 * Tells whether the calling process is the app's main process, meaning its name equals the package
 * name. Sources are tried in order, and the first that yields a name decides. These are
 * Application.getProcessName on API 28+, a reflective ActivityThread lookup, the running-process
 * list, and /proc cmdline. The result is false only when none of them yields a name.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object ProcessChecker {
    fun isMainProcess(context: Context): Boolean {
        val packageName = context.packageName

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()  == packageName
        }

        try {
            // Any reflection failure or non-String result falls through to the next source.
            val clazz = Class.forName("android.app.ActivityThread")
            val currentProcessName =
                clazz.getMethod("currentProcessName")
                    .invoke(null)
            if (currentProcessName is String) {
                return currentProcessName == packageName
            }
        } catch (ignore: Throwable) {
            // ignore
        }

        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The list may be null, or hold no entry with our pid; either way the next source is
        // tried.
        val processInfos = manager.runningAppProcesses
        if (processInfos != null) {
            for (processInfo in processInfos) {
                if (Process.myPid() == processInfo.pid) {
                    return packageName == processInfo.processName
                }
            }
        }

        var reader: BufferedReader? = null
        try {
            try {
                reader = BufferedReader(
                    InputStreamReader(
                        FileInputStream("/proc/" + Process.myPid() + "/cmdline"),
                        "iso-8859-1"
                    )
                )
                var byte = 0
                val processName = StringBuilder()
                // cmdline separates its fields with zero bytes, so reading stops at the first zero
                // or at end of stream (-1). ISO-8859-1 maps each byte to one char.
                while (reader.read().also { byte = it } > 0) {
                    processName.append(byte.toChar())
                }
                return packageName == processName.toString()
            } finally {
                reader?.close()
            }
        } catch (ignore: IOException) {
            // ignore
        }
        // Reached only when reading cmdline throws an IOException.
        return false
    }
}
