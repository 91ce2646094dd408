/*
 * Provides GetDeviceCodeRequest.ErrorHandler objects through one shared, stateless factory
 * instance.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetDeviceCodeRequestInputProvider implements Factory<GetDeviceCodeRequest.ErrorHandler> {

    /**
     * The nested holder defers creating the shared instance until getInstance first runs, and
     * class initialization ensures that this happens once.
     */
    private static final class InstanceHolder {
        private static final GetDeviceCodeRequestInputProvider instance = new GetDeviceCodeRequestInputProvider();
    }

    public static GetDeviceCodeRequestInputProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static GetDeviceCodeRequest.ErrorHandler newInstance() {
        return new GetDeviceCodeRequest.ErrorHandler();
    }

    @Override
    public GetDeviceCodeRequest.ErrorHandler get() {
        return newInstance();
    }
}
