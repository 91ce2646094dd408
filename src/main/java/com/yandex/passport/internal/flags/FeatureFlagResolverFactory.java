/*
 * Supplies FeatureFlagResolver objects, which need no dependencies. One factory object is kept in
 * a nested holder class that the JVM initializes on the first getInstance call. get() still builds
 * a new resolver on every call through create.
 */
package com.yandex.passport.internal.flags;

import dagger.internal.Factory;


public final class FeatureFlagResolverFactory implements Factory<FeatureFlagResolver> {
    private static final class InstanceHolder {
        private static final FeatureFlagResolverFactory INSTANCE = new FeatureFlagResolverFactory();
    }

    public static FeatureFlagResolverFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static FeatureFlagResolver create() {
        return new FeatureFlagResolver();
    }

    @Override
    public FeatureFlagResolver get() {
        return create();
    }
}
