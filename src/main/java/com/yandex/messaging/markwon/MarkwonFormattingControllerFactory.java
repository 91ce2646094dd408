package com.yandex.messaging.markwon;

import unnamed.AuthToken;
import unnamed.InstanceProvider;
import unnamed.Providers;

public final class MarkwonFormattingControllerFactory implements AuthToken<MarkwonFormattingController> {
    private final InstanceProvider<MarkwonDeps.Builder> builderProvider;

    private MarkwonFormattingControllerFactory(InstanceProvider<MarkwonDeps.Builder> provider) {
        this.builderProvider = provider;
    }

    public static MarkwonFormattingControllerFactory create(InstanceProvider<MarkwonDeps.Builder> provider) {
        return new MarkwonFormattingControllerFactory(provider);
    }

    public static MarkwonFormattingController provideController(MarkwonDeps.Builder builder) {
        // The controller comes from the DepsModule companion, built on the given builder. It
        // passes through Providers.checkNotNull before being returned, and each get() uses a fresh
        // builder from the provider.
        return Providers.checkNotNull(MarkwonFormattingController.DepsModule.Companion.provideController(builder));
    }

    @Override
    public MarkwonFormattingController get() {
        return provideController(this.builderProvider.get());
    }
}
