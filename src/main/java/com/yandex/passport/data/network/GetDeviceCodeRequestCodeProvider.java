/*
 * Exposes a single shared factory that yields a new GetDeviceCodeRequest.ResponseTransformer on
 * every request.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetDeviceCodeRequestCodeProvider implements Factory<GetDeviceCodeRequest.ResponseTransformer> {

    /**
     * Initialized only when getInstance first touches it, so the JVM builds the shared instance
     * lazily and once.
     */
    private static final class InstanceHolder {
        private static final GetDeviceCodeRequestCodeProvider instance = new GetDeviceCodeRequestCodeProvider();
    }

    public static GetDeviceCodeRequestCodeProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static GetDeviceCodeRequest.ResponseTransformer newInstance() {
        return new GetDeviceCodeRequest.ResponseTransformer();
    }

    @Override
    public GetDeviceCodeRequest.ResponseTransformer get() {
        return newInstance();
    }
}
