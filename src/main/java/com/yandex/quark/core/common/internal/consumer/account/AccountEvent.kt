package com.yandex.quark.core.common.internal.consumer.account

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.auth.AccountInfo

/**
 * Marker account event.
 */
@InternalApi
internal sealed interface AccountEvent {

    /**
     * Account changed.
     * @param accountInfo Account info.
     */
    data class AccountChanged(val accountInfo: AccountInfo): AccountEvent

    /**
     * Account dropped.
     */
    data object AccountDropped: AccountEvent
}
