/*
 * Registers SlothExternalUrlChecker with a Dagger graph. create keeps two providers, and each
 * get() resolves ConfigStorage and then WebUrlChecker and constructs a new checker through
 * newInstance.
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.ui.common.web.WebUrlChecker;


/**
 * Produces a SlothExternalUrlChecker by combining ConfigStorage with WebUrlChecker.
 * SlothWebDelegateFactory receives it as webConfig.
 */
public final class SlothWebConfigFactory implements Factory<SlothExternalUrlChecker> {
    /**
     * Resolved first on each get() and passed as the checker's first constructor argument.
     */
    private final Provider<ConfigStorage> configStorageProvider;
    /**
     * Supplies the WebUrlChecker, the checker's second constructor argument.
     */
    private final Provider<WebUrlChecker> webViewConfigProvider;

    public SlothWebConfigFactory(Provider<ConfigStorage> configStorageProvider, Provider<WebUrlChecker> webViewConfigProvider) {
        this.configStorageProvider = configStorageProvider;
        this.webViewConfigProvider = webViewConfigProvider;
    }

    public static SlothWebConfigFactory create(Provider<ConfigStorage> configStorageProvider, Provider<WebUrlChecker> webViewConfigProvider) {
        return new SlothWebConfigFactory(configStorageProvider, webViewConfigProvider);
    }

    public static SlothExternalUrlChecker newInstance(ConfigStorage configStorage, WebUrlChecker webViewConfig) {
        return new SlothExternalUrlChecker(configStorage, webViewConfig);
    }

    @Override
    public SlothExternalUrlChecker get() {
        // Each call returns a distinct SlothExternalUrlChecker. Exceptions from either provider
        // propagate unchanged.
        return newInstance(configStorageProvider.get(), webViewConfigProvider.get());
    }
}
