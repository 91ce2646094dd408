/*
 * Result contract that launches the caller's Intent unchanged and returns the raw result code and
 * data Intent wrapped in an ActivityResult, without parsing.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

internal class PaymentResultContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode = resultCode, data = intent)

    companion object
}
