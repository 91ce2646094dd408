/*
 * Models the outcome of joining a chat: Normal, or an ErrorStatus subtype carrying a string
 * resource id in errorCode, which only HasNoRights overrides with its own message.
 */
package com.yandex.messaging.ui.timeline

import unnamed.StringResources

internal sealed class JoinStatus {

    sealed class ErrorStatus: JoinStatus() {
        open val errorCode: Int = StringResources.joinError
    }

    val isNormal: Boolean
        get() = this is Normal

    data object InviteLinkInvalid : ErrorStatus()

    data object AliasInvalid : ErrorStatus()

    data object PrivacyRestrictions : ErrorStatus()

    data object Normal : JoinStatus()

    data object Generic : ErrorStatus()

    data object HasNoRights : ErrorStatus() {
        override val errorCode: Int = StringResources.joinErrorNoRights
    }
}
