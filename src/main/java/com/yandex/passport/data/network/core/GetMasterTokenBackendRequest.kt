package com.yandex.passport.data.network.core

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.network.ErrorData
import okhttp3.Request
import okhttp3.Response

/**
 * A backend request whose result is a new master token. A token just issued is a live one: any
 * mark the tombstone manager keeps for it is dropped, naming [source].
 */
abstract class GetMasterTokenBackendRequest<in TParams, TResponse : Any, TError : ErrorData>(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: BackendReporter,
    okHttpRequestUseCase: CoroutineUseCase<Request, Response>,
    responseTransformer: ResponseTransformer<TResponse, TError>,
    resultTransformer: ResultTransformer<TParams, TResponse, TError, MasterToken>,
    private val masterTokenTombstoneManager: MasterTokenTombstoneManager,
    private val source: String,
) : AbstractBackendRequest<TParams, TResponse, TError, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {
    override suspend fun run(params: TParams): Result<MasterToken> =
        super.run(params).onSuccess { masterTokenTombstoneManager.deleteMasterTokenInfo(it.value, source) }
}
