// Stand-in for the RTM library's RTMUploadResult (the maker's library, not in the tree): one upload's outcome, the error that ended it or null.
package com.yandex.browser.rtm

class RTMUploadResult(val error: Any?)
