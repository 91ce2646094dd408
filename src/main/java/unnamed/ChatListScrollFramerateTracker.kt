/*
 * Binds FrameRateReporter to the event name chatlist_scroll_framerate and passes the activity,
 * analytics, host name and connection status holders through unchanged.
 */
package unnamed

import android.app.Activity

internal class ChatListScrollFramerateTracker(
    activity: Activity,
    analytics: MessengerAnalytics,
    hostNameProvider: HostNameProvider,
    connectionStatusHolder: ConnectionStatusHolder
) : FrameRateReporter(
    "chatlist_scroll_framerate",
    activity,
    analytics,
    hostNameProvider,
    connectionStatusHolder
)
