/*
 * Turns any throwable into an upload result through RtmUploadResults.fromThrowable.
 */
package unnamed

import com.yandex.browser.rtm.RTMUploadResult

fun Throwable.toUploadResult(): RTMUploadResult {
    return RtmUploadResults.fromThrowable(this)
}
