package com.yandex.quark.capability

import com.yandex.quark.logger.Logger
import com.yandex.quark.logger.impl.NullLogger

/**
 * Interface for defining custom directive handler
 */
public interface DirectiveHandler {

    /**
     * List of directive names that supported by the handler
     */
    public val supportedDirectives: Set<DirectiveName>

    /**
     * User-friendly identifier of the handler
     */
    public val name: DirectiveHandlerName

    /**
     * Callback for handling directive by the handler
     *
     * Invoked every now and then when the SDK needed directive handling
     */
    public fun handle(directive: Directive)

    public companion object {

        /**
         * Create [DirectiveHandler] that do nothing
         *
         * Dummy [DirectiveHandler] useful for getting [Capability] that support listen to events from Core.
         *
         * @param name identifier of the handler
         * @param logger optional object for logging messages, default noop logger
         *
         * @return [DirectiveHandler] that do nothing
         */
        public fun dummy(name: DirectiveHandlerName, logger: Logger = NullLogger()): DirectiveHandler {
            return DummyDirectiveHandler(
                name = name,
                logger = logger
            )
        }
    }
}
