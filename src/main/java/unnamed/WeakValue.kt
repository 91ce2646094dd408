/*
 * A WeakReference subclass that holds its value weakly, so garbage collection may reclaim it.
 */
package unnamed

import java.lang.ref.WeakReference

class WeakValue<T>(reference: T) : WeakReference<T>(reference)
