package ru.brarinor.yandex_passport.model

import unnamed.ValueHolder2

/**
 * Unlike the sibling enums, value is typed Any, though both entries hold strings.
 */
enum class NativeScreenResult(override val value: Any) : ValueHolder2 {
    Ok("ok"),
    Cancelled("cancelled")
}
