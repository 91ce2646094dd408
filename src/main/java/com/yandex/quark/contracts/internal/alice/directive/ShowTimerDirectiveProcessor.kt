/*
 * Handles the show_timers directive by asking the timer handler to show its timer list. The
 * directive payload is never read and no response is sent through any executor.
 */
package com.yandex.quark.contracts.internal.alice.directive

import com.yandex.quark.alice.scenario.timer.AliceTimerHandler
import com.yandex.quark.contracts.internal.alice.internal.Directive

internal class ShowTimerDirectiveProcessor(private val handler: AliceTimerHandler) : DirectiveProcessor {

    private val name = "show_timers"

    override fun isSupported(directive: Directive): Boolean {
        return directive.name == name
    }

    override fun onDirective(directive: Directive) {
        handler.showTimersList()
    }
}
