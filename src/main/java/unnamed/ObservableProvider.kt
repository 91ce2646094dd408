/*
 * Exposes a stream of HardwareSpeed values as an RxJava Observable.
 */
package unnamed

import io.reactivex.Observable

interface ObservableProvider {
    fun observe(): Observable<HardwareSpeed>
}
