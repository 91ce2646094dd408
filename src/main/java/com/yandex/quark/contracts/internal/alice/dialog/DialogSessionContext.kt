/*
 * Carries a directive's dialog: a nullable dialog id, plus a folder id and voice mode that default
 * to null and Unspecified.
 */
package com.yandex.quark.contracts.internal.alice.dialog

import com.yandex.quark.alice.config.VoiceMode
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dialog.DialogId
import com.yandex.quark.dialog.FolderId

@InternalApi
data class DialogSessionContext(
    val dialogId: DialogId?,
    val folderId: FolderId? = null,
    val voiceMode: VoiceMode = VoiceMode.Unspecified
)
