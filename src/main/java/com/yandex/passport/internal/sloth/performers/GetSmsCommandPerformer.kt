package com.yandex.passport.internal.sloth.performers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.commandOfParams
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.coroutines.CompletableDeferred
import unnamed.Either

/**
 * The page waits for the code SMS: the SMS retriever is started (reported to the sign-in's
 * reporter) and the page gets the message it delivers; a retriever that fails to start, or a
 * delivery without a message, is the page's failure.
 */
internal class GetSmsCommandPerformer(
    private val context: Context,
    private val domikStatefulReporter: DomikStatefulReporter,
) : SessionParamsCommandPerformer<Unit> {

    override suspend fun performCommand(params: SlothParams, data: Unit): Either<CommandResult, CommandError> {
        val message = CompletableDeferred<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                message.complete(intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
            }
        }
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null,
            Context.RECEIVER_EXPORTED,
        )
        try {
            SmsRetriever.getClient(context).startSmsRetriever()
                .addOnSuccessListener { domikStatefulReporter.reportSmsRetrieverTriggered() }
                .addOnFailureListener { message.complete(null) }
            val sms = message.await() ?: return Either.Right(CommandError.Unknown)
            return Either.Left(commandOfParams("sms" to sms))
        } finally {
            context.unregisterReceiver(receiver)
        }
    }
}
