package com.yandex.passport.sloth.ui.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import com.yandex.passport.sloth.ui.SlothMetricaReporter
import com.yandex.passport.sloth.ui.SlothUiController
import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.SlothViewModel

/**
 * The page's load errors: a page (main frame) that fails to load shows the lost connection, whose
 * button cancels the sign-in through the view model; a failed sub-resource is left to the page.
 */
internal class WebViewErrorProcessor(
    private val controller: SlothUiController,
    private val viewModel: SlothViewModel,
    reporter: SlothMetricaReporter,
) {
    fun onReceivedError(request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) showConnectionLost()
    }

    fun showConnectionLost() {
        controller.retryCallback = { viewModel.onWish(SlothUiWish.CANCEL) }
        controller.showConnectionLost()
    }
}
