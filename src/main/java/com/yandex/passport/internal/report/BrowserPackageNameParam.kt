/*
 * Reports a browser package name under the key browser_package_name, passing the string through
 * unchanged.
 */
package com.yandex.passport.internal.report

private const val BROWSER_PACKAGE_NAME_PARAM_NAME = "browser_package_name"

internal class BrowserPackageNameParam(packageName: String) : ReportParam {

    override val name: String = BROWSER_PACKAGE_NAME_PARAM_NAME

    override val value: String = packageName
}
