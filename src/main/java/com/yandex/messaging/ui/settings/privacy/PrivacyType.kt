/*
 * Lists the privacy settings that the screen offers. Each entry is tied to the string resource for
 * its title, which getTitleRes returns.
 */
package com.yandex.messaging.ui.settings.privacy

import com.yango.driver.beta.R

enum class PrivacyType(
    private val titleRes: Int
) {
    Write(titleRes = R.string.messaging_privacy_subtitle_2025),
    Invites(titleRes = R.string.messaging_privacy_invite_title),
    Calls(titleRes = R.string.messaging_privacy_call_title),
    OnlineStatus(titleRes = R.string.messaging_privacy_online_title),
    Search(titleRes = R.string.messaging_privacy_search_title),
    ;

    fun getTitleRes(): Int = titleRes
}
