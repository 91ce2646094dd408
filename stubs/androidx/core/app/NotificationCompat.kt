// Stand-in for androidx.core:core's NotificationCompat (an AAR, not on the class path): the builder and
// style the tree calls, building a platform Notification as the library does on API 26+.
package androidx.core.app

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

class NotificationCompat private constructor() {
    abstract class Style {
        internal abstract fun platformStyle(): Notification.Style
    }

    class BigTextStyle : Style() {
        private var bigText: CharSequence? = null

        fun bigText(cs: CharSequence?): BigTextStyle = apply { bigText = cs }

        override fun platformStyle(): Notification.Style =
            Notification.BigTextStyle().also { style -> bigText?.let { style.bigText(it) } }
    }

    class Builder(context: Context, channelId: String) {
        private val builder = Notification.Builder(context, channelId)

        fun setContentTitle(title: CharSequence?): Builder = apply { builder.setContentTitle(title) }

        fun setContentText(text: CharSequence?): Builder = apply { builder.setContentText(text) }

        fun setSmallIcon(icon: Int): Builder = apply { builder.setSmallIcon(icon) }

        fun setContentIntent(intent: PendingIntent?): Builder = apply { builder.setContentIntent(intent) }

        fun setOngoing(ongoing: Boolean): Builder = apply { builder.setOngoing(ongoing) }

        fun setColor(argb: Int): Builder = apply { builder.setColor(argb) }

        fun setShowWhen(show: Boolean): Builder = apply { builder.setShowWhen(show) }

        fun setStyle(style: Style?): Builder = apply { builder.setStyle(style?.platformStyle()) }

        fun build(): Notification = builder.build()
    }
}
