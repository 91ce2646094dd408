/*
 * Input-free Dagger factory for SmsCodeSendingRequest.ResponseTransformer. getInstance hands out
 * one shared factory, and each get builds a new transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class SmsCodeSendingResponseTransformerFactory implements Factory<SmsCodeSendingRequest.ResponseTransformer> {

    /**
     * INSTANCE is created on the first getInstance call, because this holder class is initialized
     * only then and only once.
     */
    private static final class SingletonHolder {
        private static final SmsCodeSendingResponseTransformerFactory INSTANCE = new SmsCodeSendingResponseTransformerFactory();
    }

    public static SmsCodeSendingResponseTransformerFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SmsCodeSendingRequest.ResponseTransformer newInstance() {
        return new SmsCodeSendingRequest.ResponseTransformer();
    }

    @Override
    public SmsCodeSendingRequest.ResponseTransformer get() {
        return newInstance();
    }
}
