package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.ui.common.web.WebUrlChecker2;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces a SlothExternalUrlChecker by combining ConfigStorage with WebUrlChecker2.
 * SlothWebDelegateFactory receives it as webConfig.
 */
public final class SlothWebConfigFactory implements AuthToken<SlothExternalUrlChecker> {
    private final BrickProvider<ConfigStorage> configStorageProvider;
    private final BrickProvider<WebUrlChecker2> webViewConfigProvider;

    public SlothWebConfigFactory(BrickProvider<ConfigStorage> configStorageProvider, BrickProvider<WebUrlChecker2> webViewConfigProvider) {
        this.configStorageProvider = configStorageProvider;
        this.webViewConfigProvider = webViewConfigProvider;
    }

    public static SlothWebConfigFactory create(BrickProvider<ConfigStorage> configStorageProvider, BrickProvider<WebUrlChecker2> webViewConfigProvider) {
        return new SlothWebConfigFactory(configStorageProvider, webViewConfigProvider);
    }

    public static SlothExternalUrlChecker newInstance(ConfigStorage configStorage, WebUrlChecker2 webViewConfig) {
        return new SlothExternalUrlChecker(configStorage, webViewConfig);
    }

    @Override
    public SlothExternalUrlChecker get() {
        // Both providers are queried on every call, and nothing is kept between calls.
        return newInstance(configStorageProvider.get(), webViewConfigProvider.get());
    }
}
