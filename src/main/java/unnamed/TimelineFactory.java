/*
 * Supplies ChatTimelineParams for dependency injection. get() resolves the current ChatRequest and
 * passes it, with the held TimelineModule, to provideTimeline. That method lets the module build
 * the params and throws if the module returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ui.timeline.ChatTimelineParams;

public final class TimelineFactory implements Factory<ChatTimelineParams> {
    private final TimelineModule timelineModule;

    private final Provider<ChatRequest> chatRequestProvider;

    private TimelineFactory(TimelineModule timelineModule, Provider<ChatRequest> chatRequestProvider) {
        this.timelineModule = timelineModule;
        this.chatRequestProvider = chatRequestProvider;
    }

    public static TimelineFactory create(TimelineModule timelineModule, Provider<ChatRequest> chatRequestProvider) {
        return new TimelineFactory(timelineModule, chatRequestProvider);
    }

    /**
     * The module decides how params derive from the request; its result passes through
     * Preconditions.checkNotNull before being returned.
     */
    public static ChatTimelineParams provideTimeline(TimelineModule timelineModule, ChatRequest chatRequest) {
        return Preconditions.checkNotNull(timelineModule.createTimelineParams(chatRequest));
    }

    @Override
    public ChatTimelineParams get() {
        // The request provider is read on every call, so the params follow whatever request it
        // yields at that moment; nothing is cached here.
        return provideTimeline(this.timelineModule, this.chatRequestProvider.get());
    }
}
