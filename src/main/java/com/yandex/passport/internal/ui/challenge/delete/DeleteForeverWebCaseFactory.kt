package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase

/**
 * The inputs of the delete-forever page's web case (the account's authorization address, the hosts,
 * the backend's common query, the UI language, the SDK's properties), as the graph gives them to
 * [DeleteForeverModel]. No file opens the page through it: the model does not reach that page.
 */
internal class DeleteForeverWebCaseFactory(
    val authUrlUseCase: GetAuthorizationUrlUseCase,
    val baseUrlDispatcher: BaseUrlDispatcher,
    val backendQuery: CommonBackendQuery,
    val lang: UiLanguageProvider,
    val properties: PassportProperties,
)
