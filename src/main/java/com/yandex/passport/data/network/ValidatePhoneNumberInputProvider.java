/*
 * Offers one shared factory object that produces a fresh
 * ValidatePhoneNumberRequest.ResponseTransformer each time get or newInstance runs.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class ValidatePhoneNumberInputProvider implements Factory<ValidatePhoneNumberRequest.ResponseTransformer> {

    /**
     * The holder class is initialized on the first getInstance call, so the JVM builds the shared
     * factory lazily and only once.
     */
    private static final class InstanceHolder {
        private static final ValidatePhoneNumberInputProvider instance = new ValidatePhoneNumberInputProvider();
    }

    public static ValidatePhoneNumberInputProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static ValidatePhoneNumberRequest.ResponseTransformer newInstance() {
        return new ValidatePhoneNumberRequest.ResponseTransformer();
    }

    @Override
    public ValidatePhoneNumberRequest.ResponseTransformer get() {
        return newInstance();
    }
}
