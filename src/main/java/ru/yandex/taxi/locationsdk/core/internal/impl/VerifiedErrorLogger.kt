/*
 * Forwards a Throwable to the LocationSdkImpl logger as an error tagged VerifiedProcessing.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

internal class VerifiedErrorLogger(private val impl: LocationSdkImpl) :
    Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        impl.logger.error("VerifiedProcessing", e)
    }
}
