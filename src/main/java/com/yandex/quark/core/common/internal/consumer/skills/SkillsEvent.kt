/*
 * Events that the skills registry turns into listener calls: a skill opening or closing for a
 * dialog, or a new skill title and image.
 */
package com.yandex.quark.core.common.internal.consumer.skills

import android.net.Uri
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dialog.DialogId

@InternalApi
internal sealed interface SkillsEvent {
    data class OpenSkill(val dialogId: DialogId) : SkillsEvent
    data class CloseSkill(val dialogId: DialogId) : SkillsEvent
    data class SkillInfoUpdated(
        val title: String,
        val imageUrl: Uri,
    ) : SkillsEvent
}
