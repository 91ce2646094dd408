/*
 * Hands out new VersionComparator objects through one shared factory. getInstance returns a single
 * lazily built instance held in a nested class, and get() delegates to create, which makes a fresh
 * comparator each time.
 */
package com.yandex.passport.internal.filter;

import dagger.internal.Factory;

public final class FilterEngineFactory implements Factory<VersionComparator> {
    private static final class InstanceHolder {
        private static final FilterEngineFactory INSTANCE = new FilterEngineFactory();
    }

    public static FilterEngineFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static VersionComparator create() {
        return new VersionComparator();
    }


    @Override
    public VersionComparator get() {
        return create();
    }
}
