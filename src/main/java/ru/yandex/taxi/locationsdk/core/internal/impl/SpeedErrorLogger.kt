/*
 * Forwards a Throwable to the LocationSdkImpl logger as an error tagged HardwareSpeedTracking.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

internal class SpeedErrorLogger(private val impl: LocationSdkImpl) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        impl.logger.error("HardwareSpeedTracking", it)
    }
}
