package com.yandex.quark.skills

import android.net.Uri
import com.yandex.quark.dialog.DialogId

/** Hears the assistant's skills open, close and change their title and image. */
interface SkillsListener {
    fun onOpenSkill(dialogId: DialogId)
    fun onCloseSkill(dialogId: DialogId)
    fun onSkillInfoUpdated(title: String, imageUrl: Uri)
}
