/*
 * Builds the SlothDependencies bundle that the web sign-in engine runs on, from collaborators
 * passed in through the constructor. createDependencies passes each collaborator on unchanged,
 * except that the given context is replaced by its application context. It also builds the flags
 * again from FlagRepository on every call, so each bundle reflects the flag values at the moment
 * it is created.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothFlags

internal class SlothDependenciesFactory(
    private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val authDelegate: SlothAuthDelegateImpl,
    private val urlProviderImpl: SlothUrlProviderImpl,
    private val baseUrlProvider: SlothBaseUrlProviderImpl,
    private val flagRepository: FlagRepository,
    private val reportDelegate: SlothReporter,
    private val uiLanguageProvider: UiLanguageProvider,
    private val webParamsProvider: SlothWebParamsProviderImpl,
    private val slothExternalUrlChecker: SlothExternalUrlChecker,
    private val authCookieProvider: SlothAuthCookieProviderImpl
) {

    /**
     * Keeps context.applicationContext rather than the injected context itself, so the bundle
     * holds the process-wide context and not whatever shorter-lived context was passed in.
     */
    fun createDependencies(): SlothDependencies = SlothDependencies(
        applicationContext = context.applicationContext,
        coroutineDispatchers = coroutineDispatchers,
        authDelegate = authDelegate,
        urlProvider = urlProviderImpl,
        baseUrlProvider = baseUrlProvider,
        urlChecker = slothExternalUrlChecker,
        flags = createFlags(),
        reportDelegate = reportDelegate,
        uiLanguageProvider = uiLanguageProvider,
        webParamsProvider = webParamsProvider,
        authCookieProvider = authCookieProvider
    )

    /**
     * Reads eight flags from FlagRepository each time it runs. Only the registration type is
     * converted, through toSlothRegistrationType in SlothMappingsKt; the seven fast-auth-URL
     * booleans are copied as read.
     */
    private fun createFlags(): SlothFlags {
        return SlothFlags(
            registrationType = flagRepository[FeatureFlag.webAmRegistrationType].toSlothRegistrationType(),
            useFastAuthUrlAccountUpgrade = flagRepository[FeatureFlag.useFastAuthUrlAccountUpgrade],
            useFastAuthUrlPhoneConfirm = flagRepository[FeatureFlag.useFastAuthUrlPhoneConfirm],
            useFastAuthUrlAuthQr = flagRepository[FeatureFlag.useFastAuthUrlAuthQr],
            useFastAuthUrlAuthQrWithoutQrSlider = flagRepository[FeatureFlag.useFastAuthUrlAuthQrWithoutQrSlider],
            useFastAuthUrlWebUrlPush = flagRepository[FeatureFlag.useFastAuthUrlWebUrlPush],
            useFastAuthUrlAuthSdk = flagRepository[FeatureFlag.useFastAuthUrlAuthSdk],
            useFastAuthUrlPayUrl = flagRepository[FeatureFlag.useFastAuthUrlPayUrl],
        )
    }
}
