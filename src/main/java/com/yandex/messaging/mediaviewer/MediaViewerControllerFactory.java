package com.yandex.messaging.mediaviewer;

import unnamed.AuthToken;
import unnamed.InstanceProvider;
import unnamed.Providers;

public final class MediaViewerControllerFactory implements AuthToken<MediaViewerController> {
    private final InstanceProvider<MediaViewerDeps.Builder> builderProvider;

    private MediaViewerControllerFactory(InstanceProvider<MediaViewerDeps.Builder> provider) {
        this.builderProvider = provider;
    }

    public static MediaViewerControllerFactory create(InstanceProvider<MediaViewerDeps.Builder> provider) {
        return new MediaViewerControllerFactory(provider);
    }

    public static MediaViewerController provideController(MediaViewerDeps.Builder builder) {
        // The controller comes from the PluginModule companion, using the builder supplied. It is
        // checked with Providers.checkNotNull, and each get() asks the builder provider again.
        return Providers.checkNotNull(MediaViewerController.PluginModule.Companion.provideController(builder));
    }

    @Override
    public MediaViewerController get() {
        return provideController(this.builderProvider.get());
    }
}
