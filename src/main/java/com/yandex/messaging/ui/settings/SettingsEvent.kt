/*
 * One-shot actions the settings view model sends its screen: open invite link info, a browser URL,
 * login, the logout UI or a chat timeline.
 */
package com.yandex.messaging.ui.settings

import com.yandex.messaging.ui.timeline.ChatTimelineParams
import unnamed.InviteLinkInfoArguments

internal sealed class SettingsEvent {

    data class OpenInviteLinkInfo(val args: InviteLinkInfoArguments) : SettingsEvent()

    data class OpenBrowserUrl(val url: String) : SettingsEvent()

    data object OpenAuthActivity : SettingsEvent()

    data object ShowLogoutUi : SettingsEvent()

    data class OpenTimeline(val args: ChatTimelineParams) : SettingsEvent()
}
