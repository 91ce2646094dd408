/*
 * Builds a new BouncerReducer on each get() from no inputs; one shared factory, reached through
 * getInstance, serves every caller.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;


public final class BouncerStateFactory implements Factory<BouncerReducer> {
    public BouncerStateFactory() {
        super();
    }
    
    private static final class InstanceHolder {
        private static final BouncerStateFactory INSTANCE;
        static {
            INSTANCE = new BouncerStateFactory();
        }
    }
    
    public static BouncerStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * Lets callers build a BouncerReducer without going through getInstance or get.
     */
    public static BouncerReducer provideInstance() {
        return new BouncerReducer();
    }
    
    @Override
    public BouncerReducer get() {
        return provideInstance();
    }
}
