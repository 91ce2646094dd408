/*
 * Applies the method's properties through PropertyUpdater and wraps the outcome in a Result. A
 * failure is debug-logged when logging is enabled and is still returned to the caller unchanged.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.properties.PropertyUpdater
import kotlin.Result

internal class PropertyUpdatePerformer(private val propertyUpdater: PropertyUpdater) :
    Performer<Unit, Method.UpdateProperties> {
    override fun perform(method: Method.UpdateProperties): Result<Unit> = runCatching {
        propertyUpdater.update(method.properties)
    }.onFailure {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onFailure $it")
        }
    }
}
