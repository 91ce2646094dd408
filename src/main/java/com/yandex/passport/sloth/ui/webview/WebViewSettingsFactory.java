/*
 * Provides WebViewSettings, which need no inputs, so create() can always return one factory
 * object.
 */
package com.yandex.passport.sloth.ui.webview;

import dagger.internal.Factory;

/**
 * One shared factory through a lazy holder; each get() builds new WebViewSettings.
 */
public final class WebViewSettingsFactory implements Factory<WebViewSettings> {

    @Override
    public WebViewSettings get() {
        return provideInstance();
    }

    public static WebViewSettings provideInstance() {
        return new WebViewSettings();
    }

    public static WebViewSettingsFactory create() {
        return Holder._instance;
    }

    /**
     * The JVM initializes this class, and so builds _instance, only once, on create()'s first
     * call.
     */
    private static final class Holder {
        private static final WebViewSettingsFactory _instance = new WebViewSettingsFactory();
    }
}
