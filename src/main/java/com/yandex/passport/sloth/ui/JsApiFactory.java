/*
 * Supplies SlothJsApi objects, a new one per get(), through one shared stateless factory.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;


public final class JsApiFactory implements Factory<SlothJsApi> {

    @Override
    public SlothJsApi get() {
        return provideJsApi();
    }

    public static SlothJsApi provideJsApi() {
        return new SlothJsApi();
    }

    public static JsApiFactory create() {
        // Holder defers creating the singleton until create() is first called, relying on class
        // initialisation for thread safety.
        return Holder._instance;
    }

    private static final class Holder {
        private static final JsApiFactory _instance = new JsApiFactory();
    }
}
