package unnamed

import android.content.Context

/**
 * Where a messenger screen was opened from; its [value] goes to analytics and into screen arguments
 * (fromValue reads it back).
 */
sealed class ChatSource(val value: String) {

    /** Lets code holding a source pass it on where a source is expected. */
    val source: ChatSource get() = this

    override fun toString(): String = value

    override fun equals(other: Any?): Boolean = other is ChatSource && other.value == value

    override fun hashCode(): Int = value.hashCode()

    object AllButton : ChatSource("all_button")
    object Alternative : ChatSource("alternative")
    object Author : ChatSource("author")
    object BlockAuthor : ChatSource("block_author")
    object ByLink : ChatSource("by_link")
    object Calls : ChatSource("calls")
    object ChannelsDiscovery : ChatSource("channels_discovery")
    object ChatCreate : ChatSource("chat_create")
    object ChatInfo : ChatSource("chat_info")
    object ChatLink : ChatSource("chat_link")
    object ChatList : ChatSource("chat_list")
    object ContactInfo : ChatSource("contact_info")
    object Default : ChatSource("default")
    object Directive : ChatSource("directive")
    object Folder : ChatSource("folder")
    object Forward : ChatSource("forward")
    object ForwardedAuthor : ChatSource("forwarded_author")
    object FromIntent : ChatSource("from_intent")
    object FromThread : ChatSource("from_thread")
    object GlobalSearch : ChatSource("global_search")
    object Invite : ChatSource("invite")
    object Link : ChatSource("link")
    object LinkCheck : ChatSource("link_check")
    object Main : ChatSource("main")
    object MessageLink : ChatSource("message_link")
    object OrganizationChange : ChatSource("organization_change")
    object OrganizationSwitchOnboarding : ChatSource("organization_switch_onboarding")
    object Participants : ChatSource("participants")
    object PollInfo : ChatSource("poll_info")
    object PrivacySettings : ChatSource("privacy_settings")
    object ProfileDeeplink : ChatSource("profile_deeplink")
    object ProfileShortcut : ChatSource("profile_shortcut")
    object Settings : ChatSource("settings")
    object Share : ChatSource("share")
    object Thread : ChatSource("thread")
    object ThreadParent : ChatSource("thread_parent")
    object Timeline : ChatSource("timeline")
    object TimelineToolbar : ChatSource("timeline_toolbar")
    object Unknown : ChatSource("unknown")

    // Where an invite or chat creation was started from.
    object ColleaguesBanner : ChatSource("colleagues_banner")
    object InviteBanner : ChatSource("invite_banner")
    object InviteLinkInfo : ChatSource("invite_link_info")
    object MediaBrowser : ChatSource("media_browser")
    object ParticipantsList : ChatSource("participants_list")
    object SettingsInviteLink : ChatSource("settings_invite_link")
    object SettingsSupportChat : ChatSource("settings_support_chat")

    /** A source named by the host app. */
    class Custom(value: String) : ChatSource(value)

    /** A fixed source that a screen presets. */
    class Preset(name: String) : ChatSource("preset_$name") {
        companion object {
            @JvmField val CALL = Preset("call")
            @JvmField val USER_CAROUSEL = Preset("user_carousel")
        }
    }

    /** A source carried in a link's query: service, visit and click ids (any may be missing). */
    class Params(val service: String?, val visitId: String?, val clickId: String?) :
        ChatSource("params:${service.orEmpty()}:${visitId.orEmpty()}:${clickId.orEmpty()}")

    companion object {
        @JvmField val DEFAULT: ChatSource = Default

        private val known: List<ChatSource> by lazy {
            listOf(
                AllButton, Alternative, Author, BlockAuthor, ByLink, Calls, ChannelsDiscovery, ChatCreate, ChatInfo,
                ChatLink, ChatList, ContactInfo, Default, Directive, Folder, Forward, ForwardedAuthor, FromIntent,
                FromThread, GlobalSearch, Invite, Link, LinkCheck, Main, MessageLink, OrganizationChange,
                OrganizationSwitchOnboarding, Participants, PollInfo, PrivacySettings, ProfileDeeplink,
                ProfileShortcut, Settings, Share, Thread, ThreadParent, Timeline, TimelineToolbar, Unknown,
                ColleaguesBanner, InviteBanner, InviteLinkInfo, MediaBrowser, ParticipantsList, SettingsInviteLink,
                SettingsSupportChat,
            )
        }

        /** The source a value names: a known one, the link parameters it encodes, or a custom one. */
        @JvmStatic
        fun fromValue(value: String): ChatSource {
            known.firstOrNull { it.value == value }?.let { return it }
            if (value.startsWith("params:")) {
                val parts = value.removePrefix("params:").split(':')
                return Params(parts.getOrNull(0)?.ifEmpty { null }, parts.getOrNull(1)?.ifEmpty { null }, parts.getOrNull(2)?.ifEmpty { null })
            }
            return Custom(value)
        }

        /** The source a host app passes in (e.g. from Flutter). */
        @JvmStatic
        fun create(context: Context, value: String): ChatSource = fromValue(value)

        @JvmStatic
        fun createChatSource(context: Context, value: String): ChatSource = fromValue(value)
    }
}
