/*
 * Extension telling whether a reflected Field is static, read from its modifier bits.
 */
package ru.yandex.yx_miui_permissions

import java.lang.reflect.Field
import java.lang.reflect.Modifier

val Field.isStatic: Boolean
    get() = Modifier.isStatic(modifiers)
