/*
 * Takes an incoming passport push through parsing, reporting and storage, then past the
 * saved-payload flag, the account lookup and the notification setting to show. show builds the
 * text, first fetching the track's code when there is a track id, creates the channel on first
 * use, posts under an id derived from the uid and reports the message.
 */
package com.yandex.passport.internal.push

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.data.network.GetPush2faCodeRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.PushEventReporter
import com.yandex.passport.internal.report.reporters.PushStatusReporter
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import kotlinx.coroutines.withContext

/**
 * Takes a passport push message as the host app hands it on: reads its payload, reports it received,
 * keeps the message for the bus's saved-payload methods and, for an account on this device, shows it
 * in the sign-in channel (a push with a sign-in track shows the track's code, loaded first). A silent
 * push is only kept while the saved-payload flag is on (the host reads it then).
 */
internal class NotificationHelper(
    private val context: Context,
    private val accountsProvider: BootstrapAccountsProvider,
    private val eventReporter: EventReporter,
    private val pushReporter: PushEventReporter,
    private val statusReporter: PushStatusReporter,
    private val identifiersProvider: AnalyticalIdentifiersProvider,
    private val applicationDetails: ApplicationDetailsProvider,
    private val subscriber: PushSubscriber,
    private val request: GetPush2faCodeRequest,
    private val availabilityDetector: PushAvailabilityDetector,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val flags: FlagRepository,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val payloadFactory: PushPayloadFactory,
    private val payloadStorage: PushPayloadStorage,
) {
    /** The message's payload; a message without one fails (its parsing failure reported). */
    suspend fun handleMessage(bundle: Bundle): Result<PushPayload> {
        // create reports the parsing failure itself, so here the failure only goes back to the
        // caller.
        val payload = payloadFactory.create(bundle)
            ?: return Result.failure(IllegalArgumentException("The push message holds no passport payload"))
        pushReporter.reportPayload(payload)
        // Saved before any filter, so every parsed message replaces the kept bundle, including
        // silent ones and ones for accounts not on this device.
        payloadStorage.save(bundle)
        // isSilent is true for any payload with a track id, so with the flag on a code push ends
        // here: no code is fetched and nothing is shown.
        if (flags.get(FeatureFlag.savedPushPayload) && PushPayloadPolicy.isSilent(payload)) return Result.success(payload)
        // A push for a uid with no account on the device still succeeds, with nothing shown.
        val account = accountsProvider.getAccounts().findByUid(payload.uid) ?: return Result.success(payload)
        // With notifications off nothing is shown, and the code request is not sent either.
        if (availabilityDetector.areNotificationsEnabled()) show(account, payload)
        return Result.success(payload)
    }

    /** The web card's params for a web URL push: its account's environment, the default web properties. */
    fun resolve(pushData: SlothScenario.WebUrlPush): SlothParams =
        SlothParams(pushData, pushData.uid.environment, CommonWebProperties())

    private suspend fun show(account: MasterAccount, payload: PushPayload) {
        // Without a device id, the reports get an empty string.
        val deviceId = identifiersProvider.identifiers.deviceId.orEmpty()
        val appId = applicationDetails.applicationPackageName()
        val name = account.displayLogin ?: account.login
        val trackId = payload.trackId
        val text = if (trackId == null) {
            context.getString(R.string.passport_push_sign_in_text, name)
        } else {
            // The network call runs on the io dispatcher, off the caller's thread.
            val code = withContext(coroutineDispatchers.io) {
                request.run(
                    GetPush2faCodeRequest.Params(
                        environmentDataMapper.map(account.uid.environment),
                        account.modifiedTimestamp,
                        account.masterToken,
                        trackId,
                    )
                )
            }.getOrElse {
                // On failure the error is reported and show returns before posting, so a code push
                // that cannot get its code shows nothing.
                pushReporter.reportPushError(it, payload.pushType, trackId, null)
                return
            }.code
            // Received is reported only after the code arrives; a push without a track id skips
            // this report.
            pushReporter.reportPushReceived(account.uid, deviceId, appId, payload.pushType, trackId, null)
            context.getString(R.string.passport_push_code_text, name, code)
        }
        val manager = NotificationManagerCompat.from(context)
        try {
            // The channel and group are created only when the channel does not exist yet, so later
            // pushes reuse them.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                val system = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                system.createNotificationChannelGroup(
                    NotificationChannelGroup(GROUP_ID, context.getString(R.string.passport_push_group_name))
                )
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.passport_push_channel_name), NotificationManager.IMPORTANCE_HIGH)
                        .apply { group = GROUP_ID }
                )
            }
        } catch (e: RuntimeException) {
            // A failure here is reported, and the notification is still built and posted below.
            pushReporter.reportThrowable(e)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.passport_icon_user_unknown)
            .setContentTitle(context.getString(R.string.passport_push_title))
            .setContentText(text)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        // toInt keeps the low 32 bits of the uid, so each account has one notification id and a
        // newer push for it replaces the earlier one.
        manager.notify(account.uid.value.toInt(), notification)
        // Reported after notify, with the final text, which for a code push includes the code.
        pushReporter.reportPushMessage(account.uid, null, deviceId, appId, text, payload.pushType, trackId, null)
    }

    private companion object {
        /** The channel and group [NotificationManagerExt] reads. */
        const val CHANNEL_ID = "sign_in_notification_channel_id"
        const val GROUP_ID = "passport_channel_group_id"
    }
}
