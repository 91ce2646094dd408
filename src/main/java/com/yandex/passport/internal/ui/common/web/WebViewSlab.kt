package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.webkit.WebView
import com.evraro.slab.BindableSlab
import unnamed.ViewBinding

/**
 * A web case's page (a challenge) in a web view: binding a [WebCaseNext] loads its address. Its
 * outcome ([WebCaseNext.result]) is completed by whoever made the case.
 */
internal class WebViewSlab(activity: Activity) : BindableSlab<WebView, ViewBinding<WebView>, WebCaseNext<Boolean>>() {

    override val ui = object : ViewBinding<WebView> {
        override val root = WebView(activity)
    }

    override suspend fun performBind(data: WebCaseNext<Boolean>) {
        ui.root.loadUrl(data.url.toString())
    }
}
