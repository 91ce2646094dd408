/*
 * Serializes a voting message into the extras of an intent with action MSG_ACTION and broadcasts
 * it through the application context.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.yandex.messaging.calls.voting.VotingMsg
import com.yandex.messaging.calls.voting.VotingMsgSerializer

class VotingBroadcaster constructor(
    private val context: Context,
    private val msgSerializer: VotingMsgSerializer
) {

    fun broadcastVote(votingMsg: VotingMsg) {
        val intent = Intent(MSG_ACTION)
        intent.putExtras(msgSerializer.serialize(votingMsg))
        // The second argument is a receiver permission, so only receivers holding it get the
        // intent.
        context.applicationContext.sendBroadcast(intent, action)
    }

    companion object {
        const val MSG_ACTION = "com.yandex.messaging.calls.voting.VotingMsg"
        val action = BroadcastPermissions.Companion.permission()
    }
}
