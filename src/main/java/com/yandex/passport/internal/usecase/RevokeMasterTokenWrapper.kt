package com.yandex.passport.internal.usecase

/**
 * A holder of [RevokeMasterTokenUseCase], as its factory builds it; no file calls a member of it.
 */
internal class RevokeMasterTokenWrapper(useCase: RevokeMasterTokenUseCase)
