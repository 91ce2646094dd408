/*
 * When run, writes 1 into the integer preference stored under "process_lock".
 */
package unnamed

import androidx.datastore.preferences.core.intPreferencesKey

class ProcessLockSetter(dataHolderFactory: DataHolderFactory) : AsyncAction {
    private val processLock = dataHolderFactory.getPreferenceFlow(intPreferencesKey("process_lock"))

    override suspend fun run() {
        processLock.saveData(1)
    }
}
