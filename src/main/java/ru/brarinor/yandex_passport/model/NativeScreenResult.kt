/*
 * Gives the ok and cancelled screen outcomes their string values.
 */
package ru.brarinor.yandex_passport.model

import unnamed.ChannelValueEnum

enum class NativeScreenResult(override val value: Any) : ChannelValueEnum {
    Ok("ok"),
    Cancelled("cancelled")
}
