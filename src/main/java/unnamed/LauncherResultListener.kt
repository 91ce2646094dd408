package unnamed

import android.os.Bundle

/**
 * Listener for results of launched activities.
 */
interface LauncherResultListener {

    /**
     * Both the result and the data may be null.
     */
    fun onLauncherResult(launcherResult: ru.rustore.sdk.activitylauncher.a?, resultData: Bundle?)
}
