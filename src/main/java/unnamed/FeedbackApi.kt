/*
 * Sends call feedback over OkHttp and fetches the list of feedback reasons. Support feedback goes
 * to a fixed survey URL. Tools feedback and reason lookups go to the tools host's call_feedback
 * path with UUID headers. Posts are fire-and-forget through NoOpCallback. Reason fetches run
 * through RequestFactory as an ApiCall whose parsing falls back to EMPTY, so ReasonsListener
 * receives a result whatever the server replies.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.calls.feedback.CallFeedbackSupportEntity
import com.yandex.messaging.internal.calls.feedback.CallFeedbackToolsEntity
import com.yandex.messaging.internal.entities.feedback.FeedbackReasonsData
import com.yandex.messaging.internal.net.RequestFactory
import androidx.core.os.LocaleListCompat
import okhttp3.Call
import okhttp3.Callback

import java.io.IOException
import java.util.Locale

class FeedbackApi(
    private val httpCallFactory: Call.Factory,
    private val httpRetrierFactory: RequestFactory,
    private val identityProvider: DeviceIdProvider,
    private val profileId: String,
    private val userAgent: String,
    private val moshi: Moshi,
    private val hostEnvironmentProvider: HostUrls,
) {
    /**
     * Builds an Accept-Language value from at most the first six locales, with the weight dropping
     * by 0.1 per position. For example, en then ru gives "en;q=1.0, ru;q=0.9", and the sixth entry
     * gets q=0.5. Locale.US keeps the decimal separator a dot whatever the device locale is.
     */
    private fun buildLocalesHeader(preferredLocales: LocaleListCompat): String {
        val min = Math.min(preferredLocales.size(), 6)
        val builder = StringBuilder()

        for (i in 0 until min) {
            builder.append(
                String.format(
                    Locale.US,
                    "%s;q=%.1f",
                    preferredLocales.get(i)?.language,
                    (1.0f - i * 0.1),
                )
            )
            // The separator goes only between entries, so the value has no trailing comma.
            if (i != min - 1) builder.append(", ")
        }
        return builder.toString()
    }

    private fun createSurveyBuilder(): okhttp3.Request.Builder =
        okhttp3.Request.Builder()
            .url("https://forms-api.example/v3/surveys/9481/form/")
            .addHeader("User-Agent", userAgent)
            .addHeader("Content-Type", "application/json")

    /**
     * X-UUID always carries profileId. X-METRICA-UUID is added only when the provider returns a
     * non-empty uuid.
     */
    private fun createCallFeedbackBuilder(): okhttp3.Request.Builder {
        val builder = okhttp3.Request.Builder()
            .url("https://${hostEnvironmentProvider.toolsHost}/rtc/call_feedback")
            .addHeader("User-Agent", userAgent)
            .addHeader("X-UUID", profileId)
        val uuid = identityProvider.getUuid()
        if (!uuid.isNullOrEmpty()) {
            builder.addHeader("X-METRICA-UUID", uuid)
        }
        return builder
    }

    /**
     * Runs asynchronously and ignores the outcome; the callback only closes the response body.
     */
    private fun enqueue(request: okhttp3.Request) {
        httpCallFactory.newCall(request).enqueue(FeedbackApi.NoOpCallback())
    }

    /**
     * Returns the request factory's CancellableCall, so the caller can cancel before the listener
     * is told.
     */
    fun fetchFeedbackReasons(
        preferredLocales: LocaleListCompat,
        listener: FeedbackApi.ReasonsListener,
    ): CancellableCall {
        return httpRetrierFactory.request(object : ApiCall<FeedbackReasonsData>() {
            @Throws(IOException::class)
            override fun parseResponse(response: okhttp3.Response): ApiResult<FeedbackReasonsData> {
                // When the response is not successful, EMPTY is returned as a success rather than an error.
                if (!response.isSuccessful) return ApiResult.success(FeedbackReasonsData.EMPTY)
                val body: okhttp3.ResponseBody?
                val parsed: FeedbackReasonsData?
                body = response.body
                parsed = if (body != null) {
                    val adapter = moshi.adapter(FeedbackReasonsData::class.java)
                    try {
                        adapter.fromJson(body.string())
                    } catch (e: Exception) {
                        FeedbackReasonsData.EMPTY
                    }
                } else FeedbackReasonsData.EMPTY
                return ApiResult.success(parsed ?: FeedbackReasonsData.EMPTY)
            }

            // Reuses the call_feedback URL and UUID headers of tools feedback, adding the locale
            // preference header.
            override fun createCall(): okhttp3.Request.Builder =
                createCallFeedbackBuilder()
                    .addHeader("Accept-Language", buildLocalesHeader(preferredLocales))

            override fun onSuccess(response: FeedbackReasonsData) =
                listener.onReasons(response)
        })
    }

    /**
     * Serialises the entity with Moshi into a JSON body and posts it to the survey URL, which
     * carries no UUID headers.
     */
    fun sendSupportFeedback(feedback: CallFeedbackSupportEntity) {
        val requestBody = JsonRequestBody(
            moshi.adapter(CallFeedbackSupportEntity::class.java),
            feedback,
        )
        val request = createSurveyBuilder().post(requestBody).build()
        enqueue(request)
    }

    /**
     * Posts to the tools host's call_feedback path with the same UUID headers used for reason
     * lookups.
     */
    fun sendToolsFeedback(feedback: CallFeedbackToolsEntity) {
        val requestBody = JsonRequestBody(
            moshi.adapter(CallFeedbackToolsEntity::class.java),
            feedback,
        )
        val request = createCallFeedbackBuilder().post(requestBody).build()
        enqueue(request)
    }

    interface ReasonsListener {
        fun onReasons(reasons: FeedbackReasonsData)
    }

    /**
     * Failures are dropped silently. On a response, only the body is closed, so the connection can
     * be released.
     */
    class NoOpCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {}

        override fun onResponse(call: Call, response: okhttp3.Response) {
            response.body?.close()
        }
    }
}
