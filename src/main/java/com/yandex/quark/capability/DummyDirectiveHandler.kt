/*
 * A directive handler that claims no directives and, when handed one anyway, only logs a warning
 * naming the directive and itself, then drops it.
 */
package com.yandex.quark.capability

import com.yandex.quark.logger.Logger

public class DummyDirectiveHandler internal constructor(
    override val name: DirectiveHandlerName,
    private val logger: Logger
) : DirectiveHandler {
    override val supportedDirectives: Set<DirectiveName> = emptySet()

    override fun handle(directive: Directive) {
        logger.warn(TAG, "Drop directive ${directive.name} in handler $name")
    }

    private companion object {
        const val TAG = "DummyDirectiveHandler"
    }
}
