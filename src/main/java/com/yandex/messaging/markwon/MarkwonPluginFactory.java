/*
 * Supplies MarkdownSpanFormatter for dependency injection by passing the provided
 * MarkwonDeps.Builder to the DepsModule companion's providePlugin and rejecting a null result.
 */
package com.yandex.messaging.markwon;

import dagger.internal.Factory;
import javax.inject.Provider;

import unnamed.MarkdownSpanFormatter;
import dagger.internal.Preconditions;

public final class MarkwonPluginFactory implements Factory<MarkdownSpanFormatter> {
    private final Provider<MarkwonDeps.Builder> builderProvider;

    private MarkwonPluginFactory(Provider<MarkwonDeps.Builder> provider) {
        this.builderProvider = provider;
    }

    public static MarkwonPluginFactory create(Provider<MarkwonDeps.Builder> provider) {
        return new MarkwonPluginFactory(provider);
    }

    public static MarkdownSpanFormatter providePlugin(MarkwonDeps.Builder builder) {
        // A null from providePlugin becomes a NullPointerException here; each get() asks the
        // builder provider again.
        return Preconditions.checkNotNullFromProvides(MarkwonFormattingController.DepsModule.Companion.providePlugin(builder));
    }

    @Override
    public MarkdownSpanFormatter get() {
        return providePlugin(this.builderProvider.get());
    }
}
