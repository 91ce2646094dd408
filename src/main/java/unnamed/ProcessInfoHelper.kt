/*
 * Describes the app's processes. getRunningProcesses lists running processes with the app's uid
 * and marks the one named after the application's process name as the default. getCurrentProcess
 * picks this pid from that list. When the pid is absent, it describes the current process from its
 * name alone, with importance 0 and not marked default.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoHelper {

    private fun createProcessDetails(
        name: String,
        pid: Int = 0,
        importance: Int = 0,
        isMainProcess: Boolean = false,
    ): ProcessDetails {
        return ProcessDetails(
            processName = name,
            pid = pid,
            importance = importance,
            isDefaultProcess = isMainProcess,
        )
    }

    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        val applicationInfo = context.applicationInfo

        val otherProcessNames = applicationInfo.uid
        val mainProcessName = applicationInfo.processName

        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        return buildList {
            // With no ActivityManager or a null process list, the result is empty.
            activityManager?.runningAppProcesses.orEmpty().filterNotNull().forEach { processInfo ->
                if (processInfo.uid == otherProcessNames) {
                    ProcessDetails(
                        processName = processInfo.processName,
                        pid = processInfo.pid,
                        importance = processInfo.importance,
                        isDefaultProcess = processInfo.processName == mainProcessName,
                    ).let(::add)
                }
            }
        }
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()
        return getRunningProcesses(context = context)
            .firstOrNull { it.pid == pid }
            ?: createProcessDetails(
                name = getProcessName(),
                pid = pid,
            )
    }

    fun getProcessName(): String {
        // Uses myProcessName on Android 13 and later, then Application.getProcessName on Android 9
        // and later, then readProcessName, with an empty string if that returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Process.myProcessName()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { return it }
        }
        return readProcessName() ?: ""
    }
}
