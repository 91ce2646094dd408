/*
 * States a social view model publishes: initial, cancelled, web sign-in requested, an activity to
 * show, a signed-in account, or an error.
 */
package com.yandex.passport.internal.ui.social

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.ShowActivityInfo

sealed class SocialViewState {
    /**
     * Value held before any event.
     */
    object Initial : SocialViewState()

    object Cancelled : SocialViewState()

    object WebAmRequested : SocialViewState()

    data class ShowActivityData(val showActivityInfo: ShowActivityInfo) : SocialViewState()

    data class MasterAccountData(val masterAccount: MasterAccount) : SocialViewState()

    data class Failed(val eventError: EventError) : SocialViewState()
}
