/*
 * Builds a SlothDependenciesFactory by gathering eleven dependencies. Seven of them are the types
 * produced by the other Sloth factories here: the auth delegate, URL provider, base-URL provider,
 * reporter, web-params provider, external URL checker and auth-cookie provider. The rest are a
 * Context, CoroutineDispatchers, FlagRepository and UiLanguageProvider. Each get() resolves all
 * eleven providers in declaration order, so every upstream object is requested before the
 * SlothDependenciesFactory constructor runs.
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.flags.FlagRepository;


/**
 * The Dagger Factory here produces SlothDependenciesFactory, so get() returns that type, not a
 * delegate.
 */
public final class SlothWebDelegateFactory implements Factory<SlothDependenciesFactory> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<SlothAuthDelegateImpl> authDelegateProvider;
    private final Provider<SlothUrlProviderImpl> urlProviderProvider;
    /**
     * Typed as SlothBaseUrlProviderImpl, the object SlothRequestHandlerFactory builds; it reaches
     * the constructor as requestHandler.
     */
    private final Provider<SlothBaseUrlProviderImpl> requestHandlerProvider;
    private final Provider<FlagRepository> flagRepositoryProvider;
    /**
     * Provides the SlothReporter made by SlothSettingsFactory; it is passed as the settings
     * argument.
     */
    private final Provider<SlothReporter> settingsProvider;
    private final Provider<UiLanguageProvider> uiLanguageProvider;
    private final Provider<SlothWebParamsProviderImpl> webParamsProviderProvider;
    /**
     * Provides the SlothExternalUrlChecker from SlothWebConfigFactory; it fills the webConfig
     * parameter.
     */
    private final Provider<SlothExternalUrlChecker> webConfigProvider;
    private final Provider<SlothAuthCookieProviderImpl> authCookieProviderProvider;

    /**
     * Only stores the providers. Resolution is deferred to get(), so constructing this factory
     * triggers no upstream builds.
     */
    public SlothWebDelegateFactory(Provider<Context> contextProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<SlothAuthDelegateImpl> authDelegateProvider, Provider<SlothUrlProviderImpl> urlProviderProvider, Provider<SlothBaseUrlProviderImpl> requestHandlerProvider, Provider<FlagRepository> flagRepositoryProvider, Provider<SlothReporter> settingsProvider, Provider<UiLanguageProvider> uiLanguageProvider, Provider<SlothWebParamsProviderImpl> webParamsProviderProvider, Provider<SlothExternalUrlChecker> webConfigProvider, Provider<SlothAuthCookieProviderImpl> authCookieProviderProvider) {
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.authDelegateProvider = authDelegateProvider;
        this.urlProviderProvider = urlProviderProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.flagRepositoryProvider = flagRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.uiLanguageProvider = uiLanguageProvider;
        this.webParamsProviderProvider = webParamsProviderProvider;
        this.webConfigProvider = webConfigProvider;
        this.authCookieProviderProvider = authCookieProviderProvider;
    }

    public static SlothWebDelegateFactory create(Provider<Context> contextProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<SlothAuthDelegateImpl> authDelegateProvider, Provider<SlothUrlProviderImpl> urlProviderProvider, Provider<SlothBaseUrlProviderImpl> requestHandlerProvider, Provider<FlagRepository> flagRepositoryProvider, Provider<SlothReporter> settingsProvider, Provider<UiLanguageProvider> uiLanguageProvider, Provider<SlothWebParamsProviderImpl> webParamsProviderProvider, Provider<SlothExternalUrlChecker> webConfigProvider, Provider<SlothAuthCookieProviderImpl> authCookieProviderProvider) {
        return new SlothWebDelegateFactory(contextProvider, dispatchersProvider, authDelegateProvider, urlProviderProvider, requestHandlerProvider, flagRepositoryProvider, settingsProvider, uiLanguageProvider, webParamsProviderProvider, webConfigProvider, authCookieProviderProvider);
    }

    /**
     * The parameter order must match the SlothDependenciesFactory constructor. Several parameters
     * are Sloth implementation types, and each is distinct, so a misordering is a compile error.
     */
    public static SlothDependenciesFactory newInstance(Context context, CoroutineDispatchers dispatchers, SlothAuthDelegateImpl authDelegate, SlothUrlProviderImpl urlProvider, SlothBaseUrlProviderImpl requestHandler, FlagRepository flagRepository, SlothReporter settings, UiLanguageProvider uiLanguageProvider, SlothWebParamsProviderImpl webParamsProvider, SlothExternalUrlChecker webConfig, SlothAuthCookieProviderImpl authCookieProvider) {
        return new SlothDependenciesFactory(context, dispatchers, authDelegate, urlProvider, requestHandler, flagRepository, settings, uiLanguageProvider, webParamsProvider, webConfig, authCookieProvider);
    }

    @Override
    public SlothDependenciesFactory get() {
        // Evaluated left to right: the context first and the auth-cookie provider last. A failure
        // in any upstream provider aborts before the SlothDependenciesFactory is built, and each
        // successful call constructs a new one.
        return newInstance(contextProvider.get(), dispatchersProvider.get(), authDelegateProvider.get(), urlProviderProvider.get(), requestHandlerProvider.get(), flagRepositoryProvider.get(), settingsProvider.get(), uiLanguageProvider.get(), webParamsProviderProvider.get(), webConfigProvider.get(), authCookieProviderProvider.get());
    }
}
