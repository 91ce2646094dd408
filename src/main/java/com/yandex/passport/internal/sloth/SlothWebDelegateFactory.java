package com.yandex.passport.internal.sloth;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.flags.FlagRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Assembles SlothDependenciesFactory from eleven dependencies. Most of them are produced by the
 * sibling factories in this package: auth delegate, URL provider, base URL provider, reporter, web
 * params, URL checker and cookie provider.
 */
public final class SlothWebDelegateFactory implements AuthToken<SlothDependenciesFactory> {
    private final BrickProvider<Context> contextProvider;
    private final BrickProvider<CoroutineDispatchers> dispatchersProvider;
    private final BrickProvider<SlothAuthDelegateImpl> authDelegateProvider;
    private final BrickProvider<SlothUrlProviderImpl> urlProviderProvider;
    /**
     * Supplies the SlothBaseUrlProviderImpl made by SlothRequestHandlerFactory.
     */
    private final BrickProvider<SlothBaseUrlProviderImpl> requestHandlerProvider;
    private final BrickProvider<FlagRepository> flagRepositoryProvider;
    /**
     * Supplies a SlothReporter, built by SlothSettingsFactory.
     */
    private final BrickProvider<SlothReporter> settingsProvider;
    private final BrickProvider<UiLanguageProvider> uiLanguageProvider;
    private final BrickProvider<SlothWebParamsProviderImpl> webParamsProviderProvider;
    /**
     * Supplies a SlothExternalUrlChecker, built by SlothWebConfigFactory.
     */
    private final BrickProvider<SlothExternalUrlChecker> webConfigProvider;
    private final BrickProvider<SlothAuthCookieProviderImpl> authCookieProviderProvider;

    public SlothWebDelegateFactory(BrickProvider<Context> contextProvider, BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<SlothAuthDelegateImpl> authDelegateProvider, BrickProvider<SlothUrlProviderImpl> urlProviderProvider, BrickProvider<SlothBaseUrlProviderImpl> requestHandlerProvider, BrickProvider<FlagRepository> flagRepositoryProvider, BrickProvider<SlothReporter> settingsProvider, BrickProvider<UiLanguageProvider> uiLanguageProvider, BrickProvider<SlothWebParamsProviderImpl> webParamsProviderProvider, BrickProvider<SlothExternalUrlChecker> webConfigProvider, BrickProvider<SlothAuthCookieProviderImpl> authCookieProviderProvider) {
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

    public static SlothWebDelegateFactory create(BrickProvider<Context> contextProvider, BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<SlothAuthDelegateImpl> authDelegateProvider, BrickProvider<SlothUrlProviderImpl> urlProviderProvider, BrickProvider<SlothBaseUrlProviderImpl> requestHandlerProvider, BrickProvider<FlagRepository> flagRepositoryProvider, BrickProvider<SlothReporter> settingsProvider, BrickProvider<UiLanguageProvider> uiLanguageProvider, BrickProvider<SlothWebParamsProviderImpl> webParamsProviderProvider, BrickProvider<SlothExternalUrlChecker> webConfigProvider, BrickProvider<SlothAuthCookieProviderImpl> authCookieProviderProvider) {
        return new SlothWebDelegateFactory(contextProvider, dispatchersProvider, authDelegateProvider, urlProviderProvider, requestHandlerProvider, flagRepositoryProvider, settingsProvider, uiLanguageProvider, webParamsProviderProvider, webConfigProvider, authCookieProviderProvider);
    }

    /**
     * Argument order must mirror the SlothDependenciesFactory constructor. A new dependency has to
     * be added to the fields, the constructor, create, this method and get together.
     */
    public static SlothDependenciesFactory newInstance(Context context, CoroutineDispatchers dispatchers, SlothAuthDelegateImpl authDelegate, SlothUrlProviderImpl urlProvider, SlothBaseUrlProviderImpl requestHandler, FlagRepository flagRepository, SlothReporter settings, UiLanguageProvider uiLanguageProvider, SlothWebParamsProviderImpl webParamsProvider, SlothExternalUrlChecker webConfig, SlothAuthCookieProviderImpl authCookieProvider) {
        return new SlothDependenciesFactory(context, dispatchers, authDelegate, urlProvider, requestHandler, flagRepository, settings, uiLanguageProvider, webParamsProvider, webConfig, authCookieProvider);
    }

    @Override
    public SlothDependenciesFactory get() {
        // Providers are called left to right in field order, and an exception from one stops the
        // rest. Every call builds a new SlothDependenciesFactory.
        return newInstance(contextProvider.get(), dispatchersProvider.get(), authDelegateProvider.get(), urlProviderProvider.get(), requestHandlerProvider.get(), flagRepositoryProvider.get(), settingsProvider.get(), uiLanguageProvider.get(), webParamsProviderProvider.get(), webConfigProvider.get(), authCookieProviderProvider.get());
    }
}
