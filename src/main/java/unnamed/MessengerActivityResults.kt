/*
 * Contract for dispatching activity results. Callbacks are registered and cancelled by
 * MessengerRequestCode, while onActivityResult receives the platform's raw int code.
 */
package unnamed

import android.content.Intent

import com.yandex.messaging.activity.MessengerRequestCode

public interface MessengerActivityResults {

    public fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)

    public fun registerCallback(requestCode: MessengerRequestCode, callback: ActivityResultListener)

    public fun cancelRequest(requestCode: MessengerRequestCode)
}
