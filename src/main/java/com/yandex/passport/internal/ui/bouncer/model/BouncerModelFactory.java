/*
 * Builds a new AdditionalInfoSaver on each get() with no inputs, so one shared factory instance is
 * enough.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;


public final class BouncerModelFactory implements Factory<AdditionalInfoSaver> {
    public BouncerModelFactory() {
        super();
    }
    
    /**
     * Holder idiom: INSTANCE is made only when getInstance first touches this class, and JVM class
     * initialization runs that once even under concurrent first calls.
     */
    private static final class InstanceHolder {
        private static final BouncerModelFactory INSTANCE;
        static {
            INSTANCE = new BouncerModelFactory();
        }
    }
    
    public static BouncerModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    public static AdditionalInfoSaver provideInstance() {
        return new AdditionalInfoSaver();
    }
    
    @Override
    public AdditionalInfoSaver get() {
        return provideInstance();
    }
}
