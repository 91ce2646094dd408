package unnamed

import android.app.Application

/**
 * Reads the current process name from Application.getProcessName, which needs API 28.
 */
object ProcessNameProvider {
    fun getCurrentProcessName(): String = Application.getProcessName()
}
