/*
 * Logs a failure as an error tagged "RealtimeProcessorUpdates" through the SDK instance's logger.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

internal class UpdateRealtimeProcessorErrorHandler(private val impl: LocationSdkImpl) : Function1<Throwable, Unit> {
  override fun invoke(e: Throwable) {
    impl.logger.error("RealtimeProcessorUpdates", e)
  }
}
