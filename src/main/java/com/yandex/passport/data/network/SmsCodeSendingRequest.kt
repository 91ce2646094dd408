/*
 * Builds a form call that asks for a confirmation code on a track and reads the reply into a
 * PhoneConfirmationResult. No master token is involved. The call carries the track id, phone
 * number, display language, country, confirm method and auth-by-SMS flag, along with the host
 * app's package name and signature. The base class reads replies through the ResponseTransformer
 * passed to the constructor.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ErrorData.RequestError
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingOkHttpUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendReporter
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonResponseTransformer
import com.yandex.passport.data.network.core.RequesterFactory
import com.yandex.passport.data.network.core.SuspendingRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.data.models.PhoneConfirmationResult
import com.yandex.passport.data.network.core.SimpleBackendRequest

/**
 * Asks the backend to send a confirmation code to the track's phone, by SMS or by call (POST
 * `/1/bundle/phone/confirm/submit/`, path chosen here: the tree names none).
 */
class SmsCodeSendingRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingOkHttpUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : SimpleBackendRequest<SmsCodeSendingRequest.Params, PhoneConfirmationResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    /**
     * phoneNumber and country may be null. applicationDetails is a provider that is queried each
     * time a request is built, not a stored value.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val applicationDetails: ApplicationDetailsProvider,
        val confirmMethod: String,
        val authBySms: Boolean,
    )

    /** Reads the reply as JSON: the result, or the backend's errors. */
    class ResponseTransformer : com.yandex.passport.data.network.core.ResponseTransformer<PhoneConfirmationResult, RequestError> by
        JsonResponseTransformer(PhoneConfirmationResult.serializer(), RequestError.serializer())

    class RequestFactory(
        private val requestCreator: RequesterFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendingRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // 0L is passed as the location id, since Params carry none.
            val requester = requestCreator.createRequester(params.environment, 0L)
            return FormRequest(requester.baseUrl).run {
                addPath("/1/bundle/phone/confirm/submit/")
                addFormField("track_id", params.trackId)
                addFormField("number", params.phoneNumber)
                addFormField("display_language", params.language)
                addFormField("country", params.country)
                addFormField("confirm_method", params.confirmMethod)
                // Boolean.toString gives this field the text true or false.
                addFormField("is_auth_by_sms", params.authBySms.toString())
                // Both application values are read from the provider at this moment, so any change
                // there shows up in the next request built.
                addFormField("package_name", params.applicationDetails.applicationPackageName())
                addFormField("app_signature", params.applicationDetails.applicationSignature())
                // Must come before build() for the common query parameters and headers to be
                // included.
                commonBackendQuery.appendTo(this)
                build()
            }
        }
    }
}
