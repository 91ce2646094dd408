/*
 * Logs a failure as an error tagged "VerifiedProcessorUpdates" through the SDK instance's logger.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

internal class UpdateVerifiedProcessorErrorHandler(private val impl: LocationSdkImpl) : Function1<Throwable, Unit> {
  override fun invoke(e: Throwable) {
    impl.logger.error("VerifiedProcessorUpdates", e)
  }
}
