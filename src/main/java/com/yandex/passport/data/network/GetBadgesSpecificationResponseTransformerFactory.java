/*
 * Input-free Dagger factory for GetBadgesSpecificationRequest.ResponseTransformer. A single
 * factory object is shared through getInstance, and every get returns a newly constructed
 * transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetBadgesSpecificationResponseTransformerFactory implements Factory<GetBadgesSpecificationRequest.ResponseTransformer> {

    /**
     * INSTANCE is created lazily when getInstance first touches this holder, and the JVM runs that
     * initialization once.
     */
    private static final class SingletonHolder {
        private static final GetBadgesSpecificationResponseTransformerFactory INSTANCE = new GetBadgesSpecificationResponseTransformerFactory();
    }

    public static GetBadgesSpecificationResponseTransformerFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static GetBadgesSpecificationRequest.ResponseTransformer newInstance() {
        return new GetBadgesSpecificationRequest.ResponseTransformer();
    }

    @Override
    public GetBadgesSpecificationRequest.ResponseTransformer get() {
        return newInstance();
    }
}
