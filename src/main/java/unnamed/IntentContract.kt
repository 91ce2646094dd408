/*
 * Activity result contract that launches a fixed intent and ignores its Unit input. It wraps the
 * result code together with the returned intent, which may be null. OK and CANCELED map to named
 * statuses, and any other code is kept in Other with its raw value.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContract

import android.app.Activity
import android.content.Context
import android.content.Intent

class IntentContract(
    private val intent: Intent
) : ActivityResultContract<Unit, ContractResult>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        intent

    override fun parseResult(resultCode: Int, intent: Intent?): ContractResult =
        ContractResult(
            when (resultCode) {
                Activity.RESULT_OK -> ResultStatus.Ok
                Activity.RESULT_CANCELED -> ResultStatus.Canceled
                else -> {
                    ResultStatus.Other(resultCode)
                }
            },
            intent
        )
}
