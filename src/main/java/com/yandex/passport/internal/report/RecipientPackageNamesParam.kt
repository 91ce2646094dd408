/*
 * Reports a list of recipient package names under the key recipient_package_names.
 */
package com.yandex.passport.internal.report

private const val RECIPIENT_PACKAGE_NAMES_PARAM_NAME = "recipient_package_names"

internal class RecipientPackageNamesParam(packageNameList: List<String>) : ReportParam {

    override val name: String = RECIPIENT_PACKAGE_NAMES_PARAM_NAME

    /**
     * For standard lists, toString gives bracketed, comma-separated text: a list of a and b
     * becomes "[a, b]".
     */
    override val value: String = packageNameList.toString()
}
