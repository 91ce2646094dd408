/*
 * Builds the single call notification channel, id calls_v3, when the object is created, copying
 * user settings from the older calls_v1 and calls_v2 channels and deleting those. Settings are
 * applied to one NotificationChannel in two steps, v1 first and v2 second, and only then is the
 * channel registered, so the last step to touch a field wins. When neither old channel exists, the
 * defaults are applied in both steps.
 */
package unnamed

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class CallChannelSetup(context: Context, private val group: CallChannelGroupProvider) {

    companion object {
        private const val CHANNEL_V2 = "calls_v2"
        private const val CHANNEL_V1 = "calls_v1"
        private const val CHANNEL_GLOBAL = "calls_v3"
        /**
         * One array shared by every channel this class configures, whether settings come from
         * defaults or from the v1 step.
         */
        private val vibrationPattern = longArrayOf(0, 0)
    }

    init {
        val notificationManager = NotificationManagerCompat.from(context)
        val channel = NotificationChannel(CHANNEL_GLOBAL, context.getString(StringResources.callsChannelName), NotificationManager.IMPORTANCE_DEFAULT)
        // The v2 step runs after v1, so its copied values decide every field both steps set;
        // its defaults apply only when there is no v1 channel either.
        val hadV1 = notificationManager.getNotificationChannel(CHANNEL_V1) != null
        // hadV1 has to be read before this call, because the call deletes the v1 channel.
        migrateFromV1Channel(notificationManager, channel)
        // With v1 but no v2, for example an install that only ever had calls_v1, the v2 step is
        // skipped so its defaults cannot overwrite the copied v1 settings; only the group, which
        // the v1 step does not set, is added.
        if (hadV1 && notificationManager.getNotificationChannel(CHANNEL_V2) == null) {
            channel.group = group.channelGroupId()
        } else {
            migrateFromV2Channel(notificationManager, channel)
        }
        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun applyDefaultSettings(channel: NotificationChannel) {
        channel.enableLights(false)
        channel.setShowBadge(false)
        channel.group = group.channelGroupId()
        channel.vibrationPattern = vibrationPattern
        channel.setSound(null, createAudioAttributes())
    }

    /**
     * Used together with a null sound URI, so these attributes go with a silent channel.
     */
    private fun createAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun migrateFromV1Channel(notificationManager: NotificationManagerCompat, newChannel: NotificationChannel) {
        val channel = notificationManager.getNotificationChannel(CHANNEL_V1)
        if (channel != null) {
            newChannel.setShowBadge(channel.canShowBadge())
            newChannel.lockscreenVisibility = channel.lockscreenVisibility
            newChannel.setBypassDnd(channel.canBypassDnd())
            newChannel.enableLights(false)
            newChannel.vibrationPattern = vibrationPattern
            newChannel.setSound(null, createAudioAttributes())
            notificationManager.deleteNotificationChannel(channel.id)
        } else {
            applyDefaultSettings(newChannel)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun migrateFromV2Channel(notificationManager: NotificationManagerCompat, newChannel: NotificationChannel) {
        val channel = notificationManager.getNotificationChannel(CHANNEL_V2)
        if (channel != null) {
            newChannel.setShowBadge(channel.canShowBadge())
            newChannel.lockscreenVisibility = channel.lockscreenVisibility
            newChannel.setBypassDnd(channel.canBypassDnd())
            newChannel.enableLights(channel.shouldShowLights())
            newChannel.group = group.channelGroupId()
            notificationManager.deleteNotificationChannel(channel.id)
        } else {
            applyDefaultSettings(newChannel)
        }
    }
}
