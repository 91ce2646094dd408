/*
 * Exposes output locations as an Observable of Optional, so an empty Optional can be emitted.
 */
package unnamed

import io.reactivex.Observable
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location

interface LocationOutputSource {

    fun observeOutputLocation(): Observable<Optional<Location.OutputLocation>>
}
