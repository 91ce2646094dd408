package com.yandex.messaging.internal.net

import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import unnamed.MessengerAnalytics
import unnamed.ApiCall
import unnamed.ApiResult
import unnamed.AuthScheme
import unnamed.BackoffPolicy
import unnamed.CancellableCall
import unnamed.OnlineReporter
import unnamed.Subscription

/**
 * One request of [RequestFactory], sent as it is made: with its id and the session it was made in, through
 * [callFactory]. A failed attempt (no response, or an error the spec leaves unhandled) is sent again after the
 * policy's delay, or at once when the network comes back. The spec hears its answer on the looper the
 * request was made on; cancelling stops the request.
 */
class RetryingRequest<T>(
    private val callFactory: Call.Factory,
    private val retryManager: RetryManager,
    private val errorReporter: OnlineReporter,
    private val tracer: MessengerAnalytics,
    private val session: AuthScheme?,
    private val requestId: String,
    private val spec: ApiCall<T>,
    private val retryPolicy: BackoffPolicy,
) : CancellableCall {
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val retryNow = Runnable { retry() }
    private var attempt = 0
    private var retryListener: Subscription? = null

    @Volatile private var call: Call? = null
    @Volatile private var cancelled = false

    init {
        send()
    }

    override fun cancel() {
        cancelled = true
        call?.cancel()
        handler.post {
            handler.removeCallbacks(retryNow)
            retryListener?.close()
            retryListener = null
        }
    }

    private fun send() {
        if (cancelled) return
        val draft = spec.createCall().header(REQUEST_ID_HEADER, requestId).build()
        val url = draft.url.newBuilder()
        val builder = draft.newBuilder()
        session?.applyToUrl(url)
        session?.applyToRequest(builder)
        val newCall = callFactory.newCall(builder.url(url.build()).build())
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = failed(call, e)

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    response.use {
                        if (!it.isSuccessful) errorReporter.reportError(call.request().url.toString(), it.message, it.code)
                        spec.parseResponse(it)
                    }
                } catch (e: IOException) {
                    failed(call, e)
                    return
                }
                handler.post { deliver(result) }
            }
        })
    }

    private fun failed(call: Call, e: IOException) {
        if (cancelled) return
        errorReporter.reportError(call.request().url.toString(), e.toString(), NO_RESPONSE)
        tracer.logThrowable(TAG, e)
        handler.post { scheduleRetry() }
    }

    private fun deliver(result: ApiResult<T>) {
        if (cancelled) return
        when (result) {
            is ApiResult.Success -> spec.onSuccess(result.value)
            is ApiResult.Error -> if (!spec.onError(result)) scheduleRetry()
        }
    }

    private fun scheduleRetry() {
        if (cancelled) return
        handler.postDelayed(retryNow, retryPolicy.nextBackoffDelay(attempt++))
        retryListener = retryManager.registerListener(object : RetryManager.RetryListener {
            override fun onRetry() = retry()
        })
    }

    private fun retry() {
        handler.removeCallbacks(retryNow)
        retryListener?.close()
        retryListener = null
        send()
    }

    private companion object {
        const val TAG = "RetryingRequest"
        const val REQUEST_ID_HEADER = "X-Request-Id"
        /** The code reported for an attempt that got no response. */
        const val NO_RESPONSE = -1
    }
}
