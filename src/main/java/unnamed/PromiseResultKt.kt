/*
 * Turns a FileResult into a settled promise: resolved with its value, or rejected with its error.
 */
package unnamed

import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve

fun<T> FileResult<T>.toPromise() : Promise<T> {
    if (this.isValue()) {
        return resolve(this.getValue())
    } else {
        return reject(this.getError())
    }
}
