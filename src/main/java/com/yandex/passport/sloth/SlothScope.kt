package com.yandex.passport.sloth

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import com.yandex.passport.sloth.ui.SlothEventHandler
import com.yandex.passport.sloth.ui.SlothInteractor
import com.yandex.passport.sloth.url.SlothParamMerger
import com.yandex.passport.sloth.url.SlothUrlChecker
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * One web sign-in page's session, as the engine's component makes it: the params it runs for, the
 * page's first address and what the page produces for the hosting screen ([eventSender]).
 * The page's commands would reach [performConfiguration]'s performers; no file gives the form in which
 * a page sends them, so nothing hands them on yet.
 */
class SlothScope internal constructor(
    val params: SlothParams,
    private val dependencies: SlothDependencies,
    internal val performConfiguration: SlothPerformConfiguration,
) {
    val eventSender = EventSender()

    init {
        synchronized(running) { running[params] = WeakReference(this) }
    }

    private var started = false
    private var closed = false

    /** What the page asks of the hosting screen. */
    val commandRequests: Flow<SlothRequest> get() = eventSender.requests

    /** What the page tells the hosting screen while it runs. */
    val events: com.yandex.passport.sloth.ui.SlothEvents = com.yandex.passport.sloth.ui.SlothEvents(eventSender.events)

    /** How the page ends (closed, failed, signed in...). */
    val slothResults: Flow<SlothResult> get() = eventSender.results

    /** Starts the session in the caller's context: it is the page its params' slab binds until [close]. */
    fun start(context: CoroutineContext) {
        if (closed) return
        started = true
        synchronized(running) { running[params] = WeakReference(this) }
    }

    /** Ends the session: no slab binds it any more. */
    fun close() {
        closed = true
        synchronized(running) { if (running[params]?.get() === this) running.remove(params) }
    }

    /**
     * The hosting screen's side of the session: its results, the page's events (SlothEventHandler),
     * reports through the SDK's delegate, the SDK's URL policy. No file gives the form of a page's command payload, so [runCommand] has none.
     */
    internal val interactor: SlothInteractor = object : SlothInteractor {
        override val states: Flow<SlothResult> get() = eventSender.results
        override val urlResults: Flow<UrlUtils> = emptyFlow()

        override fun reportMetrica(metricaEvent: SlothMetricaEvent) = dependencies.reportDelegate.reportEvent(metricaEvent)

        override fun resolveUrl(url: String): SlothUrlChecker.Status = when {
            dependencies.urlChecker.isUrlAllowedForWebView(url) || dependencies.urlChecker.isUrlTrusted(url) -> SlothUrlChecker.Status.ALLOWED
            else -> SlothUrlChecker.Status.EXTERNAL
        }

        override fun normalizeUrl(url: String): String = Uri.parse(url).normalizeScheme().toString()

        override suspend fun runCommand(commandPayload: String): String =
            throw UnsupportedOperationException("no command form for: $commandPayload")

        private val eventHandler by lazy { SlothEventHandler(SlothEventReporter(dependencies.reportDelegate), eventSender, params) }

        override suspend fun handleEvent(event: com.yandex.passport.sloth.ui.SlothEvent) = eventHandler.handleEvent(event)

        override fun isReady(): Boolean = started && !closed
    }

    /**
     * The environment's web sign-in base with the host's web params and the sign-in's origin
     * ([SlothParamMerger]) as its query.
     */
    suspend fun getPageUrl(): String {
        val builder = Uri.parse(dependencies.baseUrlProvider.getBaseUrl(params.environment)).buildUpon()
        SlothParamMerger(params, dependencies.webParamsProvider).getMergedParams()
            .forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }

    companion object {
        private val running = WeakHashMap<SlothParams, WeakReference<SlothScope>>()

        /** The session last started for [params] (the sign-in page's slab state names only its params). */
        internal fun of(params: SlothParams): SlothScope? = synchronized(running) { running[params]?.get() }
    }
}
