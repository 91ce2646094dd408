/*
 * Relays pushed location fixes to subscribers. Each fix is mapped to an external location and
 * emitted on a publish subject, which delivers only to subscribers present at that moment.
 */
package unnamed

import io.reactivex.Observable

import io.reactivex.subjects.PublishSubject
import ru.yandex.taxi.locationsdk.core.api.Location

internal class ExternalLocationPublisher : ExternalLocationEmitter {
    private val externalLocationPublisher: PublishSubject<Location.InputLocation.ExternalLocation> = PublishSubject.create()

    override fun push(externalLocation: LocationFix) {
        externalLocationPublisher.onNext(ExternalLocationMapper.map(externalLocation))
    }

    /**
     * hide() exposes the subject as a plain Observable, so observers cannot emit into it.
     */
    override fun observe(): Observable<Location.InputLocation.ExternalLocation> {
        return externalLocationPublisher.hide()
    }

}
