package com.yandex.passport.data.network;

import dagger.internal.Factory;


/**
 * Stateless. The shared instance returns a new Builder on every get(), so builders are never
 * shared between callers.
 */
public final class SmsCodeVerificationBuilderProvider implements Factory<SmsCodeVerificationRequest.Builder> {

    public static SmsCodeVerificationBuilderProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SmsCodeVerificationRequest.Builder newInstance() {
        return new SmsCodeVerificationRequest.Builder();
    }

    @Override
    public SmsCodeVerificationRequest.Builder get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final SmsCodeVerificationBuilderProvider INSTANCE = new SmsCodeVerificationBuilderProvider();
    }
}
