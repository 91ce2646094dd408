package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.properties.PassportProperties;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces LocaleHelper from PassportProperties. The properties are fetched from the provider on
 * each get(), and a new helper is built each time.
 */
public final class PropertiesHelperFactory implements AuthToken<LocaleHelper> {
    private final BrickProvider<PassportProperties> propertiesProvider;

    public PropertiesHelperFactory(BrickProvider<PassportProperties> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static PropertiesHelperFactory of(BrickProvider<PassportProperties> propertiesProvider) {
        return new PropertiesHelperFactory(propertiesProvider);
    }

    public static LocaleHelper create(PassportProperties properties) {
        return new LocaleHelper(properties);
    }

    @Override
    public LocaleHelper get() {
        return create(propertiesProvider.get());
    }
}
