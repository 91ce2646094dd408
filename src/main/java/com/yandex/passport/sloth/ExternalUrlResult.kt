package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils

/** A URL the page handed to the host to open outside; [isAuthUrlRequired]: open it signed in. */
data class ExternalUrlResult(val url: UrlUtils, val isAuthUrlRequired: Boolean)
