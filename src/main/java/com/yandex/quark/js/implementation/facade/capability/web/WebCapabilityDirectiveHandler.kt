/*
 * Directive handler that declares a fixed set of supported directives and forwards every handled
 * directive unchanged to the callback it was built with; it does no filtering itself.
 */
package com.yandex.quark.js.implementation.facade.capability.web

import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveHandler
import com.yandex.quark.capability.DirectiveHandlerName
import com.yandex.quark.capability.DirectiveName

internal class WebCapabilityDirectiveHandler(
    name: DirectiveHandlerName,
    override val supportedDirectives: Set<DirectiveName>,
    private val onDirective: (Directive) -> Unit
) : DirectiveHandler {

    override val name: DirectiveHandlerName = name

    override fun handle(directive: Directive) {
        onDirective(directive)
    }
}
