// Stand-in for the div layout library's handler of download actions (the maker's library, not in
// the tree): a download fetches a layout patch from the layout server. The stand-in has no
// downloader: it reports the action as not handled.
package com.yandex.div.core.downloader

import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivActionDownload
import com.yandex.div2.DivDownloadCallbacks
import unnamed.ExpressionResolver

object DivDownloadActionHandler {
    fun handleAction(
        action: DivActionDownload,
        callbacks: DivDownloadCallbacks?,
        view: Div2View,
        resolver: ExpressionResolver,
    ): Boolean = false
}
