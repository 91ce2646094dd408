/*
 * Builds the intent that starts GlobalRouterActivity with the request's reason and phone-required
 * flag. The caller gets back only the activity's raw result code.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.internal.ui.router.GlobalRouterActivity

class BluetoothPairingContract : ActivityResultContract<StartAuthRequest, Int>() {

    override fun createIntent(context: Context, input: StartAuthRequest): Intent {
        return Intent(context, GlobalRouterActivity::class.java).apply {
            putExtra("reason", input.reason)
            putExtra("phone_required", input.phoneRequired)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        // The returned intent is ignored, so any data the activity sends back is lost.
        return resultCode
    }

    companion object
}
