/*
 * Handles the show_alarms directive by asking the alarm handler to show its alarm list. The
 * directive payload is never read and no response is sent through any executor.
 */
package com.yandex.quark.contracts.internal.alice.directive

import com.yandex.quark.alice.scenario.alarm.AliceAlarmHandler
import com.yandex.quark.contracts.internal.alice.internal.Directive

internal class ShowAlarmDirectiveProcessor(private val handler: AliceAlarmHandler) : DirectiveProcessor {

    private val name = "show_alarms"

    override fun isSupported(directive: Directive): Boolean {
        return directive.name == name
    }

    override fun onDirective(directive: Directive) {
        handler.showAlarmsList()
    }
}
