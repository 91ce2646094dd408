// Stand-in for the RTM library's upload-result factory (the maker's library, not in the tree): the result of an upload a throwable ended.
package unnamed

import com.yandex.browser.rtm.RTMUploadResult

object RtmUploadResults {
    fun fromThrowable(throwable: Throwable): RTMUploadResult = RTMUploadResult(throwable)
}
