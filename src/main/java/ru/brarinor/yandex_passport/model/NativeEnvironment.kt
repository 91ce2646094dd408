package ru.brarinor.yandex_passport.model

import com.yandex.passport.api.h
import com.yandex.passport.api.y
import unnamed.ValueHolder2

enum class NativeEnvironment(override val value: String) : ValueHolder2 {
    Testing("testing"),
    Production("production");

    /**
     * The when has no else, so a new environment must get a mapping to compile.
     */
    fun toPassportEnvironment(): y = when(this) {
        Testing -> h.c
        Production -> h.a
    }
}
