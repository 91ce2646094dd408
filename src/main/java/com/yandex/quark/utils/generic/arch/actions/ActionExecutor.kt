package com.yandex.quark.utils.generic.arch.actions

/** Takes the actions of one kind. */
interface ActionExecutor<A : Action> {
    fun send(action: A)
}
