/*
 * Holds upload settings in one shared object. configure replaces the URL, HTTP client, retry
 * policy and error handler, and each later upload builds and executes a request with whatever
 * configure set last. Before any configure call, the default URL and a client with no interceptor
 * are used, and the retry policy and handler are null.
 */
package unnamed

import com.yandex.browser.rtm.RTMUploadResult

private const val DEFAULT_CLICK_URL = "https://clicks.example/clck/click"

internal object ClickUploader {

    private var clickUrl = DEFAULT_CLICK_URL
    private var httpClient = createHttpClient()
    private var retryPolicy: ThreadStats? = null
    private var errorHandler: UploadErrorHandler? = null

    /** Initializes internal components. */
    internal fun configure(builder: RtmReporter.UploadConfig) {
        retryPolicy = builder.retryPolicy
        // A null upload URL falls back to the default, so a second configure without a URL undoes
        // an earlier custom one.
        clickUrl = builder.uploadUrl ?: DEFAULT_CLICK_URL
        errorHandler = builder.errorHandler
        val httpRequestInterceptor = builder.interceptor
        // The client is rebuilt on every configure call so that the interceptor from the latest
        // config takes effect.
        httpClient = createHttpClient(httpRequestInterceptor)
        builder.credentials?.let {
            CredentialsHolder.instance.setCredentials(it)
        }
        builder.logger?.let {
            RtmLogger.logger = it
        }
    }

    /** Sends the given payload. */
    internal fun upload(
        eventPayload: String,
        errorHandler: UploadErrorHandler? = this.errorHandler,
    ): RTMUploadResult {
        return try {
            createUploadRequest(clickUrl, eventPayload,
                httpClient, retryPolicy)
                .execute()
        } catch (e: Throwable) {
            // The per-call handler, which defaults to the configured one, gets the throwable
            // first. The throwable is then logged and converted into the returned result instead
            // of propagating.
            errorHandler?.onError("Unexpected upload exception", e)
            RtmLogger.log("Unexpected upload exception", e)
            e.toUploadResult()
        }
    }
}
