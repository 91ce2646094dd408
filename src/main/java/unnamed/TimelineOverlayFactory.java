/*
 * Dagger factory that builds a TimelineOverlay from a Context, an ImageManager and a HostUrls
 * instance. create stores the three Providers. Each get() resolves them in that order and passes
 * the values to the static provideOverlay, which calls the constructor, so every get() produces a
 * new overlay.
 */
package unnamed;

import android.content.Context;

import com.yandex.images.ImageManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimelineOverlayFactory implements Factory<com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay> {
    private final Provider<Context> contextProvider;
    private final Provider<ImageManager> imageManagerProvider;
    private final Provider<HostUrls> hostUrlsProvider;

    private TimelineOverlayFactory(
            Provider<Context> contextProvider,
            Provider<ImageManager> imageManagerProvider,
            Provider<HostUrls> hostUrlsProvider
    ) {
        this.contextProvider = contextProvider;
        this.imageManagerProvider = imageManagerProvider;
        this.hostUrlsProvider = hostUrlsProvider;
    }

    public static TimelineOverlayFactory create(
            Provider<Context> contextProvider,
            Provider<ImageManager> imageManagerProvider,
            Provider<HostUrls> hostUrlsProvider
    ) {
        return new TimelineOverlayFactory(contextProvider, imageManagerProvider, hostUrlsProvider);
    }

    /**
     * Static, so code that already holds the three values can build an overlay without a factory.
     */
    public static com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay provideOverlay(
            Context context,
            ImageManager imageManager,
            HostUrls hostUrls
    ) {
        return new com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay(context, imageManager, hostUrls);
    }

    /**
     * If a Provider throws, the Providers after it are not resolved and no overlay is built.
     */
    @Override
    public com.yandex.messaging.internal.view.timeline.overlay.TimelineOverlay get() {
        return provideOverlay(contextProvider.get(), imageManagerProvider.get(), hostUrlsProvider.get());
    }
}
