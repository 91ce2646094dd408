package unnamed

import android.os.Bundle

/** What an ordered broadcast's last receiver was left with: the result code, data and extras. */
data class BroadcastResult(
    val resultCode: Int,
    val resultData: String?,
    val resultExtras: Bundle?,
)
