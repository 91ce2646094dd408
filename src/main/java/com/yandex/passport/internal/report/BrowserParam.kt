package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.browser.BrowserUtil

private const val BROWSER_PARAM_NAME = "browser"

internal class BrowserParam(browser: BrowserUtil.SupportedBrowser) : ReportParam {

    override val name: String = BROWSER_PARAM_NAME

    /**
     * Reports the browser's package name, not the enum constant name.
     */
    override val value: String = browser.packageName
}
