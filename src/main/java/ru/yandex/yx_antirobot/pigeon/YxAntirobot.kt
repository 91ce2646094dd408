/*
 * Implements the Pigeon anti-robot API. initialize builds the token store, server client,
 * integrity provider, error policy and token client. It then replays a still-valid stored token to
 * Dart and starts a background loop that keeps fetching fresh tokens. Results reach Dart through
 * ObserverBinder, launched on the main-thread scope, while fetching runs on the IO dispatcher.
 * initialize must run before updateBaseUrl, since both rely on lateinit fields that only
 * initialize assigns.
 */
package ru.yandex.yx_antirobot.pigeon

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.Antirobot
import unnamed.ExpiringValue
import unnamed.HttpPostClient
import unnamed.PlayIntegrityTokenProvider
import unnamed.ReporterLog
import unnamed.ServerDataProvider
import unnamed.SharedPrefsTokenStore
import unnamed.TextResult
import unnamed.TokenStore
import unnamed.TokenUtils
import unnamed.AntiRobotApi
import unnamed.toTypeError

class YxAntirobot(
    private val context: Context,
    private val observer: ObserverBinder,
) : AntiRobotApi {

    /**
     * Created on first use by log or notifyData; MainScope dispatches on the main thread.
     */
    private val scope by lazy { createScope() }
    private lateinit var serverDataProvider: ServerDataProvider
    private lateinit var antirobot: Antirobot
    private lateinit var tokenStore: TokenStore
    private lateinit var errorPolicy: ErrorPolicyImpl
    /**
     * Volatile because each run reassigns it from an IO thread, while dispose and initialize
     * cancel it from the caller's thread.
     */
    @Volatile
    private var fetchJob: Job? = null

    private fun loadStoredToken(): ExpiringValue? = tokenStore.getToken()

    /**
     * Each run waits out any error block, then the stored token's remaining lifetime, then
     * fetches. It reschedules itself in finally unless cancelled, so the loop never stops on its own.
     */
    private fun fetchJwt() {
        fetchJob = CoroutineScope(Dispatchers.IO).launch {
            log("fetchJWT")
            // This is zero or negative when no block is pending, and then the run fetches without
            // waiting.
            val delayForError = errorPolicy.remainingBlockMs()
            if (delayForError > 0) {
                log("delay for error: $delayForError")
                delay(delayForError)
            }

            val existingToken = loadStoredToken()
            if (existingToken != null) {
                // If the stored token expires in 30 000 ms, the run sleeps 30 s before fetching;
                // an already expired token gives a negative value and no wait.
                val delayToExpire = TokenUtils.expiresAtMs(existingToken) - nowMillis()
                if (delayToExpire > 0) {
                    log("delay to expire: $delayToExpire")
                    delay(delayToExpire)
                }
            }

            try {
                val token = antirobot.fetchToken()
                log("get token: $token")
                // The fetched result may itself carry an error, and then notifyData reports it as
                // an error, not a success.
                notifyData(token, false)
            } catch (e: InterruptedException) {
                log("error: $e")
                // Sets the thread's interrupt status again, then reports the stored token value,
                // or an empty string if there is none, together with the error, so Dart receives
                // an error notification.
                Thread.currentThread().interrupt()
                val fallback = tokenStore.getToken()?.value.orEmpty()
                notifyData(TextResult(fallback, e), isFromCache = false)
            } catch (e: Throwable) {
                log("error: $e")
            } finally {
                // Starts the next run as a new job that replaces fetchJob; a cancelled run skips
                // this, which ends the loop.
                if (isActive) fetchJwt()
            }
        }
    }

    private fun log(message: String) {
        scope.launch {
            ReporterLog.write(TokenUtils.reporter(), message)
        }
    }

    private fun notifyData(token: TextResult, isFromCache: Boolean) {
        scope.launch {
            val error = token.error
            if (error != null) {
                ReporterLog.write(TokenUtils.reporter(), "notify error: $error")

                // The empty callback discards the channel reply, so delivery failures are not
                // observed here.
                observer.sendError(
                    TokenResultError(
                        error.message ?: "unknown",
                        error.toTypeError()
                    )
                ) {}
            } else {
                ReporterLog.write(TokenUtils.reporter(), "notify success: $token")
                observer.sendSuccess(
                    TokenResultSuccess(token.value, isFromCache),
                ) {}
            }
        }
    }

    // --- Pigeon API methods ---
    override fun updateBaseUrl(baseUrl: String) {
        serverDataProvider.updateBaseUrl(baseUrl)
    }
    override fun initialize(
        metricaUuid: String,
        googleCloudProjectNumber: Long,
        baseUrl: String
    ) {
        // The keys below name where the token value, its timestamp and its expiry persist between
        // launches.
        val prefs = context.getSharedPreferences("antirobot_preferences", Context.MODE_PRIVATE)
        tokenStore = SharedPrefsTokenStore(
            valueKey = "antirobot_server_token",
            timestampKey = "antirobot_timestamp",
            expiresTimeKey = "antirobot_expires_time",
            sharedPreferences = prefs
        )
        val packageName = context.packageName
        serverDataProvider = ServerDataProvider(
            baseUrl = baseUrl,
            context = context,
            bundleId = packageName,
            metricaDeviceIdProvider = { metricaUuid },
            timeProvider = { nowMillis() },
            httpClient = HttpPostClient(timeoutMs = 5000),
        )

        val playIntegrityTokenProvider = PlayIntegrityTokenProvider(
            context,
            cloudProjectNumber = googleCloudProjectNumber,
            requestTimeoutMillis = 5000L,
        )
        errorPolicy = ErrorPolicyImpl()
        antirobot = Antirobot(
            errorPolicy = errorPolicy,
            tokenStore = tokenStore,
            serverDataProvider = serverDataProvider,
            playIntegrityTokenProvider = playIntegrityTokenProvider,
        )
        // Restore stored token immediately if available.
        val stored = loadStoredToken()
        // A stored token is sent with isFromCache true only when the server provider judges it
        // still valid.
        if (stored != null && serverDataProvider.isTokenValid(stored)) {
            log("restore token: $stored")
            notifyData(TextResult(stored.value), isFromCache = true)
        }
        // Start periodic token fetching.
        fetchJob?.cancel()
        // The cancel just before this stops any loop left by an earlier initialize before the new
        // loop starts.
        fetchJwt()
    }

    override fun updateMinimumTimeoutIntervalUntilNextRequest(value: Double) {
        // The value is ignored.
    }

    /** Stops the fetch loop; initialize starts it again. */
    fun dispose() {
        fetchJob?.cancel()
    }

    companion object {
        private fun nowMillis(): Long = System.currentTimeMillis()

        private fun createScope(): CoroutineScope =
            MainScope()
    }
}
