/*
 * Resolves sloth parameters from push data or constant input, reports the push source, then builds
 * and starts a sloth session and relays its command requests, results and events, plus web card
 * sender events, into replaying shared flows for the UI. Init resolves the parameters and creates
 * the session in a child job that is joined, so both lateinit fields are assigned before the
 * session is started or collected. External URL events and external URL results both go through
 * emitOpenBrowser, which acts only for the PayUrl scenario. Uncaught errors in the init coroutine
 * become Failure web card events, and onCleared reports the logged events and closes the session
 * if one was created.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.url.UrlUtils as CommonUrl
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.passport.internal.report.EventLogger
import com.yandex.passport.internal.report.reporters.WebCardReporter
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvent
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender
import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.internal.ui.bouncer.webviewEvent
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.sloth.ExternalUrlResult
import com.yandex.passport.sloth.SlothRequest as SlothCommandRequest
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothScope as SlothSession
import com.yandex.passport.sloth.data.PushType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.ui.SlothUiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class WebCardSlothViewModel(
    private val webCardInputParams: WebCardInputParams,
    private val slothSessionFactory: WebCardSlothSessionFactory,
    private val notificationHelper: NotificationHelper,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val languageProvider: UiLanguageProvider,
    private val webCardEventSender: WebCardEventSender,
    private val webCardReporter: WebCardReporter,
) : ViewModel() {

    /**
     * Assigned inside the joined first child of the init coroutine; onCleared checks isInitialized
     * because clearing can happen before assignment or after a failure there.
     */
    private lateinit var slothSession: SlothSession
    /**
     * Read by onExternalUrlResult, so calling it before resolution finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slothParams: SlothParams

    /**
     * Started in init; reportIfAvailable resets it after reading, so its events are sent at most
     * once.
     */
    private val reporter = EventLogger()

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent request,
     * and each new emission replaces the replayed one.
     */
    private val commandRequestsChannel = MutableSharedFlow<SlothCommandRequest>(replay = 1)
    val commandRequestsFlow: SharedFlow<SlothCommandRequest> = commandRequestsChannel.asSharedFlow()

    private val resultsChannel = MutableSharedFlow<SlothResult>(replay = 1)
    val resultsFlow: SharedFlow<SlothResult> = resultsChannel.asSharedFlow()

    private val webCardEventsChannel = MutableSharedFlow<WebCardEvent>(replay = 1)
    val webCardEventsFlow: SharedFlow<WebCardEvent> = webCardEventsChannel.asSharedFlow()

    private val screenStatesChannel = MutableSharedFlow<SlothUiState>(replay = 1)
    val screenStatesFlow: Flow<SlothUiState> = screenStatesChannel.asSharedFlow()

    /**
     * Attached only to the init launch and its children; the collectors started by collectEvents
     * use viewModelScope.launch directly and are not covered by it.
     */
    private val coroutineErrorHandler: CoroutineErrorHandler = CoroutineErrorHandler(this)

    init {
        reporter.start()

        viewModelScope.launch(coroutineErrorHandler) {
            // The join makes later steps wait until slothParams and slothSession are assigned;
            // without it start or collectEvents could read an uninitialized lateinit.
            launch {
                slothParams = when (val params = webCardInputParams) {
                    is WebCardInputParams.Push -> notificationHelper.resolve(params.pushData)
                    is WebCardInputParams.Constant -> params.params
                }

                reportPushSource()

                slothSession = slothSessionFactory.create(slothParams)
            }.join()

            // The context passed is this child's own, so the session runs under the init job and
            // its error handler.
            launch { slothSession.start(coroutineContext) }

            collectEvents()

            // Runs after the collectors have been launched and publishes the page state wrapping
            // the session's interactor.
            launch { screenStatesChannel.emit(SlothUiState.Page(slothSession.interactor)) }
        }
    }

    private fun collectEvents() {
        viewModelScope.launch {
            slothSession
                .commandRequests
                .onEach {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $it")
                    }
                }
                .collect(commandRequestsChannel)
        }

        viewModelScope.launch {
            slothSession
                .slothResults
                .onEach {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "New sloth result: $it")
                    }
                }
                .collect(resultsChannel)
        }

        viewModelScope.launch {
            slothSession
                .events
                .flow
                .collect { event ->
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "New sloth event: $event")
                    }
                    // Only three event kinds are handled; all others are dropped. Browser opening
                    // from here passes isWebViewClosed as false.
                    when (event) {
                        is SlothEvent.OpenExternalUrl ->
                            emitOpenBrowser(slothParams, event.url, event.isAuthUrlRequired, false)
                        is SlothEvent.ShowWebview -> {
                            reporter.report("native.show_webview")
                        }
                        is SlothEvent.WebviewEvent -> {
                            reporter.report(webviewEvent(event.name))
                        }
                        else -> {}
                    }
                }
        }

        viewModelScope.launch {
            webCardEventSender
                .events
                .onEach {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "New web card event: $it")
                    }
                }
                .collect(webCardEventsChannel)
        }
    }

    /**
     * Launches and returns a Job. Non-PayUrl scenarios send nothing. For PayUrl with
     * isAuthUrlRequired true, the URL is swapped for an authorization URL, and if that lookup
     * yields null nothing is sent; with false, the given URL is sent as is.
     */
    private fun emitOpenBrowser(params: SlothParams, url: CommonUrl, isAuthUrlRequired: Boolean, isWebViewClosed: Boolean) =
        viewModelScope.launch {
            val scenario = params.scenario
            if (scenario is SlothScenario.PayUrl) {
                val resultUrl: CommonUrl? = if (isAuthUrlRequired) {
                    requireAuthUrl(url, scenario.uid)
                } else {
                    url
                }
                if (resultUrl != null) {
                    webCardEventSender.send(WebCardEvent.OpenUrl(resultUrl, isWebViewClosed))
                }
            }
        }

    /**
     * The block runs only if the logger was started, but the reset happens either way.
     */
    private fun reportIfAvailable(reporterBlock: (EventLogger) -> Unit) {
        if (reporter.isStarted()) {
            reporterBlock(reporter)
        }
        reporter.reset()
    }

    /**
     * Same path as OpenExternalUrl events, except the event is marked with the web view already
     * closed.
     */
    fun onExternalUrlResult(externalUrlResult: ExternalUrlResult) =
        emitOpenBrowser(slothParams, externalUrlResult.url, externalUrlResult.isAuthUrlRequired, true)

    /**
     * Reports only for a WebUrlPush scenario whose push type is Notification or Data; every other
     * scenario or type reports nothing.
     */
    private fun reportPushSource() {
        val scenario = slothParams.scenario
        val pushType = if (scenario is SlothScenario.WebUrlPush) scenario.pushType else null
        when (pushType) {
            PushType.Notification -> webCardReporter.reportSource2Fa(WebCardReporter.Source2Fa.NotificationPush)
            PushType.Data -> webCardReporter.reportSource2Fa(WebCardReporter.Source2Fa.DataPush)
            else -> {}
        }
    }

    /**
     * The given URL becomes the return URL of the authorization request, built with the account
     * uid and the current UI locale; a failed use case result is turned into null.
     */
    private suspend fun requireAuthUrl(baseUrl: CommonUrl, uid: AccountUid): CommonUrl? {
        val authParams = GetAuthorizationUrlUseCase.AuthParams(
            uid = uid.toUid(),
            locale = languageProvider.locale,
            returnUrl = baseUrl,
        )
        val result = getAuthorizationUrlUseCase.run(authParams)
        return result.getOrNull()
    }

    override fun onCleared() {
        // The reporter's events, start time and duration go to the web card reporter before the
        // session is closed.
        reportIfAvailable { reporter -> webCardReporter.reportEvents(reporter.events, reporter.startTime, reporter.duration) }

        if (::slothSession.isInitialized) slothSession.close()

        super.onCleared()
    }

    class ViewModelFactory(
        private val inputParams: WebCardInputParams,
        private val slothSessionFactory: WebCardSlothSessionFactory,
        private val notificationHelper: NotificationHelper,
        private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
        private val languageProvider: UiLanguageProvider,
        private val webCardEventSender: WebCardEventSender,
        private val webCardReporter: WebCardReporter,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored; this factory always builds WebCardSlothViewModel, and the
         * unchecked cast fails only if a different type is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return WebCardSlothViewModel(
                inputParams,
                slothSessionFactory,
                notificationHelper,
                getAuthorizationUrlUseCase,
                languageProvider,
                webCardEventSender,
                webCardReporter,
            ) as T
        }
    }

    // Forwards uncaught coroutine errors to the web card event stream.
    private class CoroutineErrorHandler(private val model: WebCardSlothViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * Emitting is a suspending call and this callback is not, so the Failure event is sent
         * from a new coroutine in viewModelScope.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.viewModelScope.launch {
                model.webCardEventsChannel.emit(WebCardEvent.Failure(exception))
            }
        }
    }
}
