package com.yandex.messaging.mediaviewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MediaViewerControllerFactory implements Factory<MediaViewerController> {
    private final Provider<MediaViewerDeps.Builder> builderProvider;

    private MediaViewerControllerFactory(Provider<MediaViewerDeps.Builder> provider) {
        this.builderProvider = provider;
    }

    public static MediaViewerControllerFactory create(Provider<MediaViewerDeps.Builder> provider) {
        return new MediaViewerControllerFactory(provider);
    }

    public static MediaViewerController provideController(MediaViewerDeps.Builder builder) {
        // The controller comes from the PluginModule companion, using the builder supplied. It is
        // checked with Preconditions.checkNotNullFromProvides, and each get() asks the builder provider again.
        return Preconditions.checkNotNullFromProvides(MediaViewerController.PluginModule.Companion.provideController(builder));
    }

    @Override
    public MediaViewerController get() {
        return provideController(this.builderProvider.get());
    }
}
