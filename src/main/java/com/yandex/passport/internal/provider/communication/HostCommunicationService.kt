package com.yandex.passport.internal.provider.communication

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import com.yandex.passport.internal.util.ClassLoaderProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The host app's side of the IPC: the passport process starts it with a command (an [IPCCommand]
 * in a [Message] whose reply address is the passport side's messenger); the host's performer
 * (set in [PerformerProviderHolder]) answers, and the answer or its failure is sent back.
 */
internal class HostCommunicationService : Service() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val message = intent?.getParcelableExtra<Message>(EXTRA_MESSAGE)
        val replyTo = message?.replyTo
        if (replyTo == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        scope.launch {
            val reply = try {
                perform(message.obj as? Bundle ?: Bundle())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                with(HostResponse) { e.createErrorMessage() }
            }
            try {
                replyTo.send(reply)
            } catch (e: RemoteException) {
                // The passport process is gone: nobody waits for the answer.
            }
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    private suspend fun perform(data: Bundle): Message {
        data.classLoader = ClassLoaderProvider.get()
        val command = data.getParcelable<IPCCommand>(KEY_COMMAND)
        val performer = PerformerProviderHolder.provider?.providePushTokenPerformer()
        return when {
            command is IPCCommand.PushTokenCommand && performer != null -> performer.performMethod(command)
            else -> with(HostResponse) { IllegalStateException("Unknown command $command").createErrorMessage() }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    class Starter {
        /** Starts the service of this app with [message]. */
        fun start(context: Context, message: Message) {
            context.startService(
                Intent(context, HostCommunicationService::class.java).putExtra(EXTRA_MESSAGE, message)
            )
        }
    }

    companion object {
        const val EXTRA_MESSAGE = "message"
        private const val KEY_COMMAND = "IPCCommand"

        val starter = Starter()
    }
}
