/*
 * Builds the notifications and channels for in-app calls. The incoming and ongoing builders each
 * create their PendingIntents, replace a blank subtitle with fixed text, then try a CallStyle
 * notification on Android 12 (S) and later; if that throws, or on older versions, they use a
 * NotificationCompat layout, and if that throws too, a minimal notification on the same channel.
 * The two channel ids are shared by the builders and the create methods, so the channels must
 * exist before posting for the notifications to show on Android O and later. Exceptions inside the
 * builder chains are logged and reported instead of thrown.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ru.yandex.in_app_calls.calls.CallReceiver

object CallNotificationFactory {
    private const val TAG = "CallNotificationBuilder"
    /**
     * These two ids tie each builder to the channel created below; renaming one without the other
     * posts to a channel that does not exist.
     */
    private const val CHANNEL_INCOMING_CALLS = "incoming_inapp_call"
    private const val CHANNEL_ONGOING_CALL = "ongoing_inapp_call"

    /**
     * Returns the incoming-call notification; pushId is put as the pushId extra on the accept,
     * decline and dismiss broadcasts sent to CallReceiver.
     */
    fun buildIncomingCallNotification(
        context: Context,
        title: String,
        subtitle: String,
        acceptText: String,
        declineText: String,
        pushId: String,
    ): android.app.Notification {
        ReporterLog.debug(
            ReporterLogger.get(),
            "buildIncomingCallNotification",
            tags = listOf(TAG)
        )
        val packageManager = context.getPackageManager()
        // The same launch PendingIntent serves as the tap target and, below, as the full-screen
        // intent.
        val intentOpen = PendingIntent.getActivity(
            context,
            0,
            packageManager.getLaunchIntentForPackage(context.getPackageName()),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The three broadcasts share request code 0 but differ by action, so each gets its own
        // PendingIntent; extras are not part of PendingIntent matching, so FLAG_UPDATE_CURRENT
        // replaces the pushId of an existing one with the newest value.
        val intentCall =
            Intent("ru.yandex.in_app_calls.calls.ACTION_ACCEPT").apply {
                setClass(context, CallReceiver::class.java)
                `package` = context.getPackageName()
                putExtra("pushId", pushId)
            }.let {
                PendingIntent.getBroadcast(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        val intentDecline =
            Intent("ru.yandex.in_app_calls.calls.ACTION_DECLINE").apply {
                setClass(context, CallReceiver::class.java)
                `package` = context.getPackageName()
                putExtra("pushId", pushId)
            }.let {
                PendingIntent.getBroadcast(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        val intentDismiss =
            Intent("ru.yandex.in_app_calls.calls.ACTION_DISMISS").apply {
                setClass(context, CallReceiver::class.java)
                `package` = context.getPackageName()
                putExtra("pushId", pushId)
            }.let {
                PendingIntent.getBroadcast(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

        // A blank subtitle, such as an empty string or "   ", is reported and replaced with
        // "Incoming call", since the subtitle also becomes the Person name below.
        val subtitle = if (subtitle.isBlank()) {
            CallServiceEventReporter.reportIncomingCallNotificationSubtitleIsEmpty()
            "Incoming call"
        } else {
            subtitle
        }

        // CallStyle exists only from API 31 (S); the try turns any build failure into the legacy
        // layout with the same intents and texts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                val person = Person.Builder()
                    .setName(subtitle)
                    .setImportant(true)
                    .build()

                // Here title becomes the content text and subtitle names the caller through the
                // Person; forIncomingCall takes the decline intent before the answer intent, so
                // this argument order decides which button does what.
                Notification.Builder(context, CHANNEL_INCOMING_CALLS)
                    .setContentText(title)
                    .setSmallIcon(CallNotificationIcons.smallIcon)
                    .setStyle(
                        Notification.CallStyle.forIncomingCall(
                            person,
                            intentDecline,
                            intentCall
                        )
                    )
                    .setContentIntent(intentOpen)
                    .setColor(ContextCompat.getColor(context, CallNotificationColors.accent))
                    .setCategory(Notification.CATEGORY_CALL)
                    .setFullScreenIntent(intentOpen, true)
                    .setDeleteIntent(intentDismiss)
                    .setAutoCancel(true)
                    .build()
            } catch (exception: Exception) {
                ReporterLogger.get().error(
                    "buildIncomingCallNotification failed, falling back to legacy",
                    exception,
                    listOf(TAG)
                )
                CallServiceEventReporter.reportError(exception)
                buildLegacyIncomingNotification(
                    context,
                    title,
                    subtitle,
                    acceptText,
                    declineText,
                    intentOpen,
                    intentCall,
                    intentDecline,
                    intentDismiss
                )
            }
        } else {
            buildLegacyIncomingNotification(
                context,
                title,
                subtitle,
                acceptText,
                declineText,
                intentOpen,
                intentCall,
                intentDecline,
                intentDismiss
            )
        }
    }

    /**
     * Returns the ongoing-call notification; it follows the incoming flow but has one hangup
     * action, no full-screen or delete intent, and setOngoing so the user cannot swipe it away.
     */
    fun buildOngoingCallNotification(
        context: Context,
        title: String,
        subtitle: String,
        hangupText: String,
    ): Notification {
        ReporterLog.debug(
            ReporterLogger.get(),
            "buildOngoingCallNotification",
            tags = listOf(TAG)
        )
        val pm = context.getPackageManager()
        val intentOpen = PendingIntent.getActivity(
            context,
            0,
            pm.getLaunchIntentForPackage(context.getPackageName()),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Unlike the incoming actions, the hangup broadcast carries no pushId extra.
        val intentHangup =
            Intent("ru.yandex.in_app_calls.calls.ACTION_HANGUP").apply {
                setClass(context, CallReceiver::class.java)
                `package` = context.getPackageName()
            }.let {
                PendingIntent.getBroadcast(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

        // A blank subtitle is reported and replaced with "Ongoing call" before it becomes the
        // Person name.
        val subtitle = if (subtitle.isBlank()) {
            CallServiceEventReporter.reportOngoingCallNotificationSubtitleIsEmpty()
            "Ongoing call"
        } else {
            subtitle
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                val person = Person.Builder()
                    .setName(subtitle)
                    .setImportant(true)
                    .build()

                Notification.Builder(context, CHANNEL_ONGOING_CALL)
                    .setContentText(title)
                    .setSmallIcon(CallNotificationIcons.smallIcon)
                    .setStyle(
                        Notification.CallStyle.forOngoingCall(
                            person,
                            intentHangup
                        )
                    )
                    .setContentIntent(intentOpen)
                    .setColor(ContextCompat.getColor(context, CallNotificationColors.accent))
                    .setOngoing(true)
                    .build()
            } catch (exception: Exception) {
                ReporterLogger.get().error(
                    "buildOngoingCallNotification failed, falling back to legacy",
                    exception,
                    listOf(TAG)
                )
                CallServiceEventReporter.reportError(exception)
                buildLegacyOngoingNotification(
                    context,
                    title,
                    subtitle,
                    hangupText,
                    intentOpen,
                    intentHangup
                )
            }
        } else {
            buildLegacyOngoingNotification(
                context,
                title,
                subtitle,
                hangupText,
                intentOpen,
                intentHangup
            )
        }
    }

    /**
     * Pre-S incoming layout built with NotificationCompat: accept and decline become plain text
     * actions with icon 0, PRIORITY_HIGH stands in for channel importance on versions before O,
     * and setSound(null) keeps it silent. If building throws, a minimal notification with fixed
     * text is returned on the same channel.
     */
    private fun buildLegacyIncomingNotification(
        context: Context,
        title: String,
        subtitle: String,
        acceptText: String,
        declineText: String,
        intentOpen: PendingIntent,
        intentCall: PendingIntent,
        intentDecline: PendingIntent,
        intentDismiss: PendingIntent,
    ): Notification {
        ReporterLog.debug(
            ReporterLogger.get(),
            "buildLegacyIncomingCallNotification",
            tags = listOf(TAG)
        )
        return try {
            NotificationCompat.Builder(context, CHANNEL_INCOMING_CALLS)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setSmallIcon(CallNotificationIcons.smallIcon)
                .setContentIntent(intentOpen)
                .addAction(0, acceptText, intentCall)
                .addAction(0, declineText, intentDecline)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(intentOpen, true)
                .setColor(ContextCompat.getColor(context, CallNotificationColors.accent))
                .setDeleteIntent(intentDismiss)
                .setAutoCancel(true)
                .setSound(null)
                .build()
        } catch (exception: Exception) {
            ReporterLogger.get().error(
                "buildLegacyIncomingCallNotification failed",
                exception,
                listOf(TAG)
            )
            CallServiceEventReporter.reportError(exception)
            buildFallbackNotification(context, "Incoming call", CHANNEL_INCOMING_CALLS)
        }
    }

    /**
     * Pre-S ongoing layout: one hangup action, no timestamp, and BigTextStyle so longer text can
     * expand; a failure drops to the minimal notification.
     */
    private fun buildLegacyOngoingNotification(
        context: Context,
        title: String,
        subtitle: String,
        hangupText: String,
        intentOpen: PendingIntent,
        intentHangup: PendingIntent,
    ): Notification {
        ReporterLog.debug(
            ReporterLogger.get(),
            "buildLegacyOngoingCallNotification",
            tags = listOf(TAG)
        )
        return try {
            NotificationCompat.Builder(context, CHANNEL_ONGOING_CALL)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setSmallIcon(CallNotificationIcons.smallIcon)
                .setContentIntent(intentOpen)
                .addAction(0, hangupText, intentHangup)
                .setOngoing(true)
                .setColor(ContextCompat.getColor(context, CallNotificationColors.accent))
                .setShowWhen(false)
                .setStyle(NotificationCompat.BigTextStyle())
                .build()
        } catch (exception: Exception) {
            ReporterLogger.get().error(
                "buildLegacyOngoingCallNotification failed, falling back to legacy",
                exception,
                listOf(TAG)
            )
            CallServiceEventReporter.reportError(exception)
            buildFallbackNotification(context, "Ongoing call", CHANNEL_ONGOING_CALL)
        }
    }

    /**
     * Last resort with a fixed title and no intents or actions; it has no catch of its own, so an
     * exception here reaches the caller.
     */
    private fun buildFallbackNotification(context: Context, text: String, channelId: String): Notification {
        return NotificationCompat.Builder(context, channelId)
            .setContentTitle("Call")
            .setContentText(text)
            .setSmallIcon(CallNotificationIcons.smallIcon)
            .build()
    }

    /**
     * Deletes a channel only when the NotificationManager is available and the channel exists;
     * each missing precondition logs a warning and returns without throwing.
     */
    fun deleteChannel(context: Context, channelId: String) {
        val notificationManager = getNotificationManager(context) ?: run {
            ReporterLog.warning(
                ReporterLogger.get(),
                "Failed to get NotificationManager",
                tags = listOf(TAG)
            )
            return
        }
        if (notificationManager.getNotificationChannel(channelId) == null) {
            ReporterLog.warning(
                ReporterLogger.get(),
                "Channel '$channelId' does not exist",
                tags = listOf(TAG)
            )
            return
        }
        notificationManager.deleteNotificationChannel(channelId)
        ReporterLog.debug(
            ReporterLogger.get(),
            "Successfully deleted channel '$channelId'",
            tags = listOf(TAG)
        )
    }

    /**
     * Creates the high-importance channel used by incoming calls: public on the lock screen,
     * vibration and lights on, allowed through Do Not Disturb, and no channel sound. Creating a
     * channel whose id already exists does not add a second channel.
     */
    fun createIncomingCallChannel(context: Context) {
        ReporterLog.debug(
            ReporterLogger.get(),
            "createIncomingCallChannel",
            tags = listOf(TAG)
        )
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(CHANNEL_INCOMING_CALLS, "Incoming calls", importance).apply {
            setShowBadge(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            enableVibration(true)
            enableLights(true)
            setBypassDnd(true)
            setSound(null, null)
        }
        getNotificationManager(context)?.createNotificationChannel(channel)
    }
    /**
     * Low importance keeps the ongoing-call notification from making sound or popping up; only
     * badge and lock-screen visibility are set beyond that.
     */
    fun createOngoingCallChannel(context: Context) {
        ReporterLog.debug(
            ReporterLogger.get(),
            "createOngoingCallChannel",
            tags = listOf(TAG)
        )
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(CHANNEL_ONGOING_CALL, "Ongoing calls", importance).apply {
            setShowBadge(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        getNotificationManager(context)?.createNotificationChannel(channel)
    }
    /**
     * Yields null instead of throwing when the service is not a NotificationManager; callers then
     * skip their work.
     */
    private fun getNotificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
}
