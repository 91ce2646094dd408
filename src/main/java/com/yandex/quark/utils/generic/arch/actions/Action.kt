package com.yandex.quark.utils.generic.arch.actions

/** Something sent to a state to change it; its name shows in the coroutines that carry it out. */
interface Action {
    val humanReadableName: String
}
