package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.api.WebAmPropertiesApi
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

/**
 * The host's side of the page's dependencies: the language a sign-in's pages are asked in
 * (`BouncerDependencies`), or the web properties a challenge screen was started with
 * (`DeleteForeverController`); the user menu passes neither. No file reads them back yet.
 */
internal class SlothDependenciesImpl(
    val language: String? = null,
    val webAmProperties: WebAmPropertiesApi? = null,
) : SlothDependencies {

    constructor(webAmProperties: WebAmPropertiesApi?) : this(null, webAmProperties)
}
