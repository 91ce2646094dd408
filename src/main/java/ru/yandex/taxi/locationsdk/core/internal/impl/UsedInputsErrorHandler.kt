/*
 * Logs a failure as an error tagged "UsedInputsUpdate" through the SDK instance's logger.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

internal class UsedInputsErrorHandler(private val impl: LocationSdkImpl) : Function1<Throwable, Unit> {
  override fun invoke(e: Throwable) {
    impl.logger.error("UsedInputsUpdate", e)
  }
}
