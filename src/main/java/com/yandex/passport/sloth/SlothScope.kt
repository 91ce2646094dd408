package com.yandex.passport.sloth

import android.net.Uri
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import com.yandex.passport.sloth.url.SlothParamMerger
import java.lang.ref.WeakReference
import java.util.WeakHashMap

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
