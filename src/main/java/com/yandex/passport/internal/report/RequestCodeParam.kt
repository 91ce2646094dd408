/*
 * Reports an integer request code under the key request_code, in decimal text, so -1 becomes "-1".
 */
package com.yandex.passport.internal.report

private const val REQUEST_CODE_PARAM_NAME = "request_code"

internal class RequestCodeParam(requestCode: Int) : ReportParam {

    override val name: String = REQUEST_CODE_PARAM_NAME

    override val value: String = requestCode.toString()
}
