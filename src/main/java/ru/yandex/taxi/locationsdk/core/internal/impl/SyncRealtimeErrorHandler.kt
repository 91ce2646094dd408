/*
 * Logs a failure as an error tagged "RealtimeSync" through the SDK instance's logger.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

internal class SyncRealtimeErrorHandler(private val impl: LocationSdkImpl) : Function1<Throwable, Unit> {
  override fun invoke(e: Throwable) {
    impl.logger.error("RealtimeSync", e)
  }
}
