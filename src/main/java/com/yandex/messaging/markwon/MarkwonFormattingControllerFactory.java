/*
 * Supplies MarkwonFormattingController for dependency injection by passing a freshly provided
 * MarkwonDeps.Builder to the DepsModule companion and rejecting a null result.
 */
package com.yandex.messaging.markwon;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class MarkwonFormattingControllerFactory implements Factory<MarkwonFormattingController> {
    private final Provider<MarkwonDeps.Builder> builderProvider;

    private MarkwonFormattingControllerFactory(Provider<MarkwonDeps.Builder> provider) {
        this.builderProvider = provider;
    }

    public static MarkwonFormattingControllerFactory create(Provider<MarkwonDeps.Builder> provider) {
        return new MarkwonFormattingControllerFactory(provider);
    }

    public static MarkwonFormattingController provideController(MarkwonDeps.Builder builder) {
        // checkNotNullFromProvides turns a null from the companion into a NullPointerException
        // here rather than later at the use site.
        return Preconditions.checkNotNullFromProvides(MarkwonFormattingController.DepsModule.Companion.provideController(builder));
    }

    @Override
    public MarkwonFormattingController get() {
        return provideController(this.builderProvider.get());
    }
}
