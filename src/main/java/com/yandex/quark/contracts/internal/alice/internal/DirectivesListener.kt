package com.yandex.quark.contracts.internal.alice.internal

import com.yandex.quark.annotations.InternalApi

/** Hears the assistant's directives: those the dialog engine carried out itself and those it left to the device. */
@InternalApi
interface DirectivesListener {
    fun onHandledDirective(directive: Directive)
    fun onUnhandledDirective(directive: Directive)
}
