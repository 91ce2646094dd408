/*
 * Builds chat message notifications through DslNotificationBuilder, an inner class that uses the
 * outer builder's dependencies. Callers create one per tag and id, set its optional fields through
 * the setters, and then call build. build suspends and makes a fresh NotificationCompat.Builder on
 * each call from the channel id. It applies whichever fields are non-null and lets the appearance
 * add its style last. The setters only store values, so their order does not matter, but a value
 * set after build takes effect only on the next build.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.builder

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.yandex.messaging.internal.authorized.chat.notifications.CacheObserver
import unnamed.ChatNotificationInfo
import unnamed.ChatNotificationTextHelper
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.DrawableIds
import unnamed.IntentsFactory
import unnamed.LazyProvider
import unnamed.MessengerNotifications
import unnamed.NotificationAppearance
import unnamed.NotificationDecorator
import unnamed.StringRes
import unnamed.TimeoutAfterCompat

internal class ChatNotificationBuilder(
    private val context: Context,
    private val timeoutAfterCompat: TimeoutAfterCompat,
    private val notificationIdProvider: ChatNotificationInfo,
    private val notificationChannelProvider: ChatNotificationTextHelper,
    private val intentsFactory: IntentsFactory,
    private val messengerNotifications: LazyProvider<MessengerNotifications>,
    private val notificationDecorator: NotificationDecorator,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * notificationTag and notificationId go into the action intent. The timeout takes the tag but
     * gets its id from notificationIdProvider.chatNotificationId instead.
     */
    inner class DslNotificationBuilder(
        private val notificationTag: String,
        private val notificationId: Int
    ) {
        private var appearance: NotificationAppearance? = null
        private var showChannelTitle = false
        private var notificationInfo: CacheObserver? = null
        /**
         * The small icon's resource; notificationDecorator.getColor picks the one drawn at build
         * time. Null sets no small icon here.
         */
        private var accentColor: Int? = DrawableIds.notificationIcon
        private var whenMillis: Long? = null
        private var timeoutMillis: Long? = null

        /**
         * These settings are fixed for every notification. It stays after a tap, alerts on each
         * update, and lets only the children of a group alert. It also uses max priority and
         * private lock-screen visibility.
         */
        private fun createBuilder(channel: String): NotificationCompat.Builder =
            NotificationCompat.Builder(context, channel).apply {
                setAutoCancel(false)
                setCategory(NotificationCompat.CATEGORY_MESSAGE)
                setOnlyAlertOnce(false)
                setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                setDefaults(messengerNotifications.get().notificationCategory)
                // The lights blink blue, one second on and one second off. The ARGB value is
                // written as a Long and then narrowed to Int.
                setLights(0xFF0000FF.toInt(), 1000, 1000)
                setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                setPriority(NotificationCompat.PRIORITY_MAX)
            }

        suspend fun build(): Notification {
            val channelId = notificationChannelProvider.getChannelId()
            val builder = createBuilder(channelId)
            // Unless the channel's title is shown, the chat's notifications are grouped by its
            // channel.
            if (!showChannelTitle) {
                builder.setGroup(channelId)
            }
            whenMillis?.let { builder.setWhen(it) }
            // A timeout is applied only when it is non-null, and timeoutAfterCompat decides how it
            // is enforced.
            timeoutMillis?.let { timeoutAfterMillis ->
                timeoutAfterCompat.applyTimeout(
                    builder,
                    timeoutAfterMillis,
                    notificationTag,
                    notificationIdProvider.chatNotificationId
                )
            }
            accentColor?.let { builder.setSmallIcon(notificationDecorator.getColor(it)) }
            // Without a CacheObserver the notification gets no content, delete or action intents,
            // so a tap fires no intent.
            notificationInfo?.let { observer ->
                // The extra action is only shown when the experiment allows it
                if (ExperimentFlags.isNotificationActionEnabled(experimentConfig)) {
                    builder.addAction(
                        DrawableIds.notificationIcon,
                        context.getString(StringRes.notificationActionTitle),
                        intentsFactory.createActionIntent(observer, notificationId, notificationTag)
                    )
                }
                builder.setContentIntent(intentsFactory.createContentIntent(observer))
                builder.setDeleteIntent(intentsFactory.createDeleteIntent(observer))
            }
            // The appearance runs last, so its ticker, style and large icon go on top of the
            // defaults above. With no appearance set, the notification gets no style or ticker
            // from this class.
            appearance?.applyAppearance(builder)
            return builder.build()
        }

        fun setAppearance(appearance: NotificationAppearance?) {
            this.appearance = appearance
        }

        fun setShowChannelTitle(showChannelTitle: Boolean) {
            this.showChannelTitle = showChannelTitle
        }

        fun setNotificationInfo(notificationInfo: CacheObserver?) {
            this.notificationInfo = notificationInfo
        }

        fun setAccentColor(accentColor: Int?) {
            this.accentColor = accentColor
        }

        fun setWhen(whenMillis: Long?) {
            this.whenMillis = whenMillis
        }

        fun setTimeoutMillis(timeoutMillis: Long?) {
            this.timeoutMillis = timeoutMillis
        }
    }
}
