/*
 * Mutable attempt count, from zero, and flush result, from SUCCESS.
 */
package unnamed

import com.facebook.appevents.FlushResult

internal class FlushState {
    var attemptCount = 0
    var flushResult: FlushResult = FlushResult.SUCCESS
}
