/*
 * Contract for app updates built on RuStore SDK types: query update info, start an update flow
 * (optionally yielding an Int result) and register an install-state listener.
 */
package unnamed

import ru.rustore.sdk.appupdate.listener.InstallStateUpdateListener
import ru.rustore.sdk.appupdate.model.AppUpdateInfo
import ru.rustore.sdk.appupdate.model.AppUpdateOptions
import ru.rustore.sdk.core.tasks.Task

interface AppUpdateManager {
    fun getAppUpdateInfo(): Task<AppUpdateInfo>
    fun startUpdateFlow(appUpdateOptions: AppUpdateOptions): Task<Unit>
    fun startUpdateFlowWithResult(appUpdateInfo: AppUpdateInfo, appUpdateOptions: AppUpdateOptions): Task<Int>
    fun registerListener(listener: InstallStateUpdateListener)
}
