/*
 * Calls the paired processor's syncLocation with the unwrapped output location, and skips the call
 * when the optional itself is null or orNull yields null.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import unnamed.LocationProcessor

internal object SyncRealtimeAccept : Function1<Pair<Optional<Location.OutputLocation>?, LocationProcessor?>, Unit> {
  override fun invoke(pair: Pair<Optional<Location.OutputLocation>?, LocationProcessor?>) {
    val (realtimeContinuation, realtimeProcessor) = pair
    val continuation: Location.OutputLocation? = realtimeContinuation?.orNull()
    if (continuation != null) {
      // A non-null processor is required here whenever a location is present.
      realtimeProcessor!!.syncLocation(continuation)
    }
  }
}
