/*
 * Reports a request identifier under the key request_id, passing the string through unchanged.
 */
package com.yandex.passport.internal.report

private const val REQUEST_ID_PARAM_NAME = "request_id"

internal class RequestIdParam(requestId: String) : ReportParam {

    override val name: String = REQUEST_ID_PARAM_NAME

    override val value: String = requestId
}
