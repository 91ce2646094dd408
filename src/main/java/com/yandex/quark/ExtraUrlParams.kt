/*
 * Serializable data holding an optional AliceSessionType and DialogId, each null unless set.
 */
package com.yandex.quark

import com.yandex.quark.alice.AliceSessionType
import com.yandex.quark.dialog.DialogId
import kotlinx.serialization.Serializable

@Serializable
data class ExtraUrlParams(
    val aliceSessionType: AliceSessionType? = null,
    val dialogId: DialogId? = null,
)
