/*
 * Stateless Dagger factory for SmsCodeVerificationRequest.ResponseTransformer. getInstance()
 * returns one lazily created factory from the nested holder, but get() and newInstance() create a
 * new transformer on every call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class SmsCodeVerificationBuilderProvider implements Factory<SmsCodeVerificationRequest.ResponseTransformer> {

    public static SmsCodeVerificationBuilderProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SmsCodeVerificationRequest.ResponseTransformer newInstance() {
        return new SmsCodeVerificationRequest.ResponseTransformer();
    }

    @Override
    public SmsCodeVerificationRequest.ResponseTransformer get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final SmsCodeVerificationBuilderProvider INSTANCE = new SmsCodeVerificationBuilderProvider();
    }
}
