/*
 * Shares an invite message that embeds the invite link through the system share flow. It then
 * reports an analytics event tagged with the chat source the invite came from.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context

class InviteSharer(
    private val context: Context,
    private val analytics: MessengerAnalytics
) {
    fun shareInvite(source: ChatSource) {
        UrlOpener.shareText(
            context,
            context.getString(
                R.string.webview_add_user_share_message_v2,
                context.getString(R.string.webview_add_user_share_link)
            )
        )
        trackSource(source)
    }

    private fun trackSource(source: ChatSource) {
        analytics.reportEvent("invite_via_share", "source", source.value)
    }

    companion object
}
