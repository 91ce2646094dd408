package unnamed

import android.content.Intent

/** What a started activity answered ([IntentContract]): how it ended, and its result intent, if any. */
data class ContractResult(val status: ResultStatus, val intent: Intent?)

/** How a started activity ended: confirmed, cancelled, or any other result code as it came. */
sealed class ResultStatus {
    object Ok : ResultStatus()
    object Canceled : ResultStatus()
    data class Other(val code: Int) : ResultStatus()
}
