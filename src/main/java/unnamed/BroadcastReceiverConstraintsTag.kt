/*
 * Holds one WorkManager log tag, built with Logger.tagWithPrefix and read through tag.
 */
package unnamed

import androidx.work.Logger

object BroadcastReceiverConstraintsTag {

    private val TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")

    val tag: String
        get() = TAG
}
