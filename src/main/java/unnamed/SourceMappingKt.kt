/*
 * Exposes an Observable as a Flutter StreamHandler by passing it and a mapper, identity by
 * default, to MappedSource.
 */
package unnamed

import io.flutter.plugin.common.EventChannel.StreamHandler
import io.reactivex.Observable

fun <T : Any> Observable<T>.mapSource(
    map: (T) -> Any? = { it },
): StreamHandler = MappedSource(delegate = this, mapper = map)
