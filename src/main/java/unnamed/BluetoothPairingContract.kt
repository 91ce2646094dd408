package unnamed

import android.content.Context
import android.content.Intent

class BluetoothPairingContract : ActivityResultContract<StartAuthRequest, Int>() {

    /**
     * The receiving activity must read these exact extra keys: "reason" and "phone_required".
     */
    override fun createIntent(context: Context, input: StartAuthRequest): Intent {
        return Intent(context, AuthActivity::class.java).apply {
            putExtra("reason", input.reason)
            putExtra("phone_required", input.isPhoneRequired)
        }
    }

    /**
     * Only the result code is returned; the result intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }

    companion object
}
