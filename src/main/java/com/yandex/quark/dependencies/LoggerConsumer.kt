/*
 * Setter-injection contract through which a component is handed a Logger.
 */
package com.yandex.quark.dependencies

import com.yandex.quark.logger.Logger

interface LoggerConsumer {

    fun setLogger(logger: Logger)
}
