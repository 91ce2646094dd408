package com.yandex.payment.sdk.nfcscanner.tools.ownimpl.exceptions

import java.io.IOException

/** The card stopped answering over NFC (moved away, or an I/O error on the tag). */
class CommunicationException(message: String) : IOException(message)
