/*
 * Takes an optional output location paired with a processor and ignores both, so no sync call and
 * no other effect happens.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import unnamed.LocationProcessor

internal object SyncRealtimeNoop : Function1<Pair<Optional<Location.OutputLocation>, LocationProcessor>, Unit> {
  override fun invoke(pair: Pair<Optional<Location.OutputLocation>, LocationProcessor>) {
  }
}
