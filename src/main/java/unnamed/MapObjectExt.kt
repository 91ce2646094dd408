/*
 * Removes a map object from its parent only while the object is valid, and reports any error
 * thrown as an assertion instead of rethrowing it.
 */
package unnamed

import com.yandex.mapkit.map.MapObject
import unnamed.AssertionSetup.reportAssertion

fun MapObject.removeFromParent() {
    try {
        if (isValid) {
            parent.remove(this)
        }
    } catch (t: Throwable) {
        reportAssertion(AssertionError("invalid map object removal", t))
    }
}
