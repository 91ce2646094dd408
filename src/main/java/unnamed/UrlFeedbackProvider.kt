package unnamed

/**
 * The addresses the settings screen opens for help and support: the help page, the support chat
 * (the id of the user a private support chat is opened with; null when the installation has none,
 * which hides the support chat button) and the page tablets open in the browser instead of that
 * chat. The host app gives them; the first commit names no address.
 */
interface UrlFeedbackProvider {
    fun helpUrl(): String

    fun supportChatUrl(): String?

    fun timelineUrl(): String
}
