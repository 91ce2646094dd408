/*
 * Exception that holds only a message and is created without a cause.
 */
package com.yandex.payment.sdk.nfcscanner.tools.ownimpl.exceptions

internal class TlvException(message: String): Exception(message)
