/*
 * Reports an integer result code under the key result_code, in decimal text, so 0 becomes "0".
 */
package com.yandex.passport.internal.report

private const val RESULT_CODE_PARAM_NAME = "result_code"

internal class ResultCodeParam(resultCode: Int) : ReportParam {

    override val name: String = RESULT_CODE_PARAM_NAME

    override val value: String = resultCode.toString()
}
