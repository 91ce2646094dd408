/*
 * Supplies a new ProfileCreator.ProfileIdGenerator on every get(), through a single shared,
 * stateless factory instance.
 */
package com.yandex.messaging.profile;

import dagger.internal.Factory;


public final class ProfileCreatorBuilderFactory implements Factory<ProfileCreator.ProfileIdGenerator> {

    private static final class InstanceHolder {
        static final ProfileCreatorBuilderFactory instance = new ProfileCreatorBuilderFactory();
    }

    public static ProfileCreatorBuilderFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static ProfileCreator.ProfileIdGenerator newBuilder() {
        // Constructs a fresh generator on each call; no instance is cached or shared.
        return new ProfileCreator.ProfileIdGenerator();
    }

    @Override
    public ProfileCreator.ProfileIdGenerator get() {
        return newBuilder();
    }
}
