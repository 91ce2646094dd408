/*
 * Dagger factory for ExperimentsRequest.ResponseTransformer that needs no inputs. One shared
 * factory instance serves every caller, while each get builds a new transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class ExperimentsResponseTransformerFactory implements Factory<ExperimentsRequest.ResponseTransformer> {

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and the JVM initializes
     * this class only once even when calls overlap.
     */
    private static final class SingletonHolder {
        private static final ExperimentsResponseTransformerFactory INSTANCE = new ExperimentsResponseTransformerFactory();
    }

    public static ExperimentsResponseTransformerFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ExperimentsRequest.ResponseTransformer newInstance() {
        return new ExperimentsRequest.ResponseTransformer();
    }

    @Override
    public ExperimentsRequest.ResponseTransformer get() {
        return newInstance();
    }
}
