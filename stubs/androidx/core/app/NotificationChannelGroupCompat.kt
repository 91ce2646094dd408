// Stand-in for androidx.core:core's NotificationChannelGroupCompat (an AAR, not on the class path):
// a view of the platform's NotificationChannelGroup.
package androidx.core.app

import android.app.NotificationChannelGroup

class NotificationChannelGroupCompat internal constructor(private val group: NotificationChannelGroup)
