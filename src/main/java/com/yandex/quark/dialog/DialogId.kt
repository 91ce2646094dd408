/*
 * Serializable dialog identifier pairing an optional id string with its DialogType. Each factory
 * fixes the type for one kind of dialog; only forUnknown leaves the id null.
 */
package com.yandex.quark.dialog

import kotlinx.serialization.Serializable

@Serializable
data class DialogId(
    val id: String?,

    val type: DialogType,
) {
    companion object {
        @JvmStatic
        fun forSkill(dialogId: String): DialogId {
            return DialogId(id = dialogId, type = DialogType.SKILL)
        }

        @JvmStatic
        fun forDedicated(dialogId: String): DialogId {
            return DialogId(id = dialogId, type = DialogType.DEDICATED)
        }

        @JvmStatic
        fun forUnknown(): DialogId {
            return DialogId(id = null, type = DialogType.UNKNOWN)
        }

        @JvmStatic
        fun forEnglishTutor(dialogId: String): DialogId {
            return DialogId(id = dialogId, type = DialogType.ENGLISH_TUTOR)
        }
    }
}
