/*
 * Forwards a Throwable to the LocationSdkImpl logger as an error tagged InputLogging.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

internal class InputErrorLogger(private val impl: LocationSdkImpl) :
    Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        impl.logger.error("InputLogging", e)
    }
}
