/*
 * Kinds a DialogId can carry; DialogId.forUnknown pairs UNKNOWN with a null id.
 */
package com.yandex.quark.dialog

enum class DialogType {
    SKILL,
    DEDICATED,
    ENGLISH_TUTOR,
    UNKNOWN,
}
