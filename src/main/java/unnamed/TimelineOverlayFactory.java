package unnamed;

import android.content.Context;

import com.yandex.images.ImageManager;

/**
 * Builds a TimelineOverlay from a Context, an ImageManager and HostUrls. Every new overlay gets
 * whatever the three providers return at that call.
 */
public final class TimelineOverlayFactory implements Factory<com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay> {
    private final Provider2<Context> contextProvider;
    private final Provider2<ImageManager> imageManagerProvider;
    private final Provider2<HostUrls> hostUrlsProvider;

    private TimelineOverlayFactory(
            Provider2<Context> contextProvider,
            Provider2<ImageManager> imageManagerProvider,
            Provider2<HostUrls> hostUrlsProvider
    ) {
        this.contextProvider = contextProvider;
        this.imageManagerProvider = imageManagerProvider;
        this.hostUrlsProvider = hostUrlsProvider;
    }

    public static TimelineOverlayFactory create(
            Provider2<Context> contextProvider,
            Provider2<ImageManager> imageManagerProvider,
            Provider2<HostUrls> hostUrlsProvider
    ) {
        return new TimelineOverlayFactory(contextProvider, imageManagerProvider, hostUrlsProvider);
    }

    public static com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay provideOverlay(
            Context context,
            ImageManager imageManager,
            HostUrls hostUrls
    ) {
        return new com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay(context, imageManager, hostUrls);
    }

    @Override
    public com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay get() {
        // Arguments are evaluated left to right, so the providers are queried in parameter order.
        return provideOverlay(contextProvider.get(), imageManagerProvider.get(), hostUrlsProvider.get());
    }
}
