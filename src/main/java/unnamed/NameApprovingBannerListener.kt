package unnamed

/** What the chat list's name-approving banner reports: its page asked for, or the banner dismissed. */
interface NameApprovingBannerListener {
    fun onOpenUri()
    fun onDismiss()
}
