/*
 * Sends one fixed analytics event, with no parameters, for each invite-link action: copy, open or
 * share.
 */
package unnamed

class InviteLinkAnalytics(
    private val analytics: MessengerAnalytics
) {

    fun reportCopyInviteLink() {
        analytics.reportEvent("copy_invite_link_click")
    }

    fun reportOpenInviteLink() {
        analytics.reportEvent("open_invite_link_click")
    }

    fun reportShareInviteLink() {
        analytics.reportEvent("share_invite_link_click")
    }
}
