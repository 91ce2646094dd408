/*
 * Fetches the account-manager config document for a given environment and decodes it into a
 * Result. RequestFactory builds the request URL from the base URL of the environment's requester,
 * a fixed config path and the shared common query parameters. ResponseTransformer reads the
 * response body and decodes it with the shared jsonFormat. Both are passed to
 * SimpleBackendRequest, along with the dispatchers, the retrying OkHttp use case and the reporter.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData.RequestError
import com.yandex.passport.common.network.BaseRequest
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SimpleBackendRequest
import com.yandex.passport.data.network.core.SuspendingRequest
import com.yandex.passport.data.network.core.jsonFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

class GetConfigRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: GetConfigRequest.ResponseTransformer,
    override val requestFactory: GetConfigRequest.RequestFactory
) : SimpleBackendRequest<GetConfigRequest.Params, GetConfigRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    data class Params(val environment: Environment)

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            val requester = requestCreator.createRequester(params.environment, null)
            return BaseRequest(requester.baseUrl).apply {
                addPath("/1/am/config.json")
                // The common query parameters are added to the same builder after the path and
                // before build(), so they end up in the finished Request.
                commonBackendQuery.appendTo(this)
            }.build()
        }
    }

    class ResponseTransformer :
        com.yandex.passport.data.network.core.ResponseTransformer<GetConfigRequest.Result, RequestError> {

        /**
         * use closes the response even when decoding throws. A decoding failure is not caught
         * here, so it escapes as an exception instead of becoming a RequestError, and this method
         * only ever returns Success.
         */
        private fun Response.parse(): RequestCallback<Result, RequestError> {
            return use {
                RequestCallback.Success(jsonFormat.decodeFromString(Result.serializer(), it.readBodyString()))
            }
        }

        override fun parseResponse(response: Response): RequestCallback<Result, RequestError> {
            return response.parse()
        }
    }

    /**
     * If app_ids or locations is missing from the JSON, that field decodes to an empty list.
     */
    @Serializable
    data class Backend(
        @SerialName("app_ids") val appIds: List<String> = emptyList(),
        @SerialName("locations") val locations: List<Location> = emptyList(),
    ) {

        /**
         * location_id, mobileproxy and webam have no defaults, so a location missing any of them
         * makes decoding of the whole Result fail. Only the limited path prefix may be absent.
         */
        @Serializable
        data class Location(
            @SerialName("location_id") val id: Long,
            @SerialName("mobileproxy") val mobileproxy: String,
            @SerialName("webam") val webam: String,
            @SerialName("webam_limited_path_prefix")
            val webamLimitedPathPrefix: String? = null,
        )
    }

    /**
     * filter_rules is the only required key in an am_config entry. The platform, version and
     * app-id selectors stay null when they are omitted.
     */
    @Serializable
    class ConfigEntryDTO(
        @SerialName("platform") val platform: String? = null,
        @SerialName("am_version") val amVersion: VersionRuleDTO? = null,
        @SerialName("app_version") val appVersion: VersionRuleDTO? = null,
        @SerialName("app_id") val appId: List<String>? = null,
        @SerialName("filter_rules") val filterRules: Map<String, ParameterRuleDTO>
    )

    @Serializable
    data class VersionRuleDTO(
        @SerialName("gte") val versionGreaterOrEqual: String? = null,
        @SerialName("eq") val versionEqual: String? = null
    )

    /**
     * eq and ne each decode to a set of values, so duplicate values in the JSON collapse into one.
     */
    @Serializable
    data class ParameterRuleDTO(
        @SerialName("eq") val includeParameters: Set<String>? = null,
        @SerialName("ne") val excludeParameters: Set<String>? = null,
    )

    /**
     * Every field has a default, so an empty JSON object decodes to empty lists and a null regex.
     */
    @Serializable
    data class Result(
        @SerialName("backends") val backends: List<Backend> = emptyList(),
        @SerialName("am_config") val accountManagerConfig: List<ConfigEntryDTO> = emptyList(),
        @SerialName("android_white_list_regex") val whiteListRegex: String? = null,
        @SerialName("default_locations") val defaultLocations: List<Backend.Location> = emptyList()
    )

}
