package unnamed

import io.reactivex.Observable

/**
 * Keeps a side-effect stream going for its effects only: each item becomes Unit.
 */
fun <T : Any> Observable<T>.track(): Observable<Unit> = map { }
