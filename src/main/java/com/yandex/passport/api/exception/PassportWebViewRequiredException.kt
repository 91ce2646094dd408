package com.yandex.passport.api.exception

/** The sign-in cannot finish here: it needs the web page (the message names the track's state). */
open class PassportWebViewRequiredException(message: String) : PassportException(message)
