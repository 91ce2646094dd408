/*
 * Listens for broadcasts with the voting message action, reads each intent's extras with the
 * serializer and publishes the messages on votingFlow. register and unregister must run on the UI
 * thread and use the registered flag so that repeated calls neither register twice nor unregister
 * a receiver that is not registered.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import com.yandex.messaging.calls.voting.VotingMsg
import com.yandex.messaging.calls.voting.VotingMsgSerializer
import com.yandex.messaging.extension.registerReceiverDefaults

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class VotingReceiver(
    private val context: Context,
    private val serializer: VotingMsgSerializer
) : BroadcastReceiver() {

    /**
     * The buffer holds 16 messages and, with DROP_OLDEST, trySend never suspends or fails on a
     * full buffer, so onReceive never blocks; a slow reader loses the oldest messages.
     */
    private val votingChannel = Channel<VotingMsg>(16, BufferOverflow.DROP_OLDEST)
    val votingFlow: ReceiveChannel<VotingMsg> = votingChannel

    private var registered = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents without extras, or extras the serializer reads as null, are ignored.
        val votingMsg = intent?.extras?.let {
            readVotingMsg(it)
        }
        if (votingMsg != null) {
            votingChannel.trySend(votingMsg)
        }
    }

    fun register() {
        ThreadAsserts.assertOnUiThread()
        if (!registered) {
            registered = true
            val intentFilter = IntentFilter("com.yandex.messaging.calls.voting.VotingMsg")
            context.registerReceiverDefaults(this, intentFilter, true, flags = ReceiverRegistration.flags())
        }
    }

    fun unregister() {
        ThreadAsserts.assertOnUiThread()
        if (registered) {
            registered = false
            context.unregisterReceiver(this)
        }
    }

    private fun readVotingMsg(bundle: Bundle) = serializer.read(bundle)

    companion object
}
