/*
 * Builds MessageComponent.Deps from ten injected providers. create only stores the providers. Each
 * get call resolves nine of them immediately and passes the values to newInstance, which forwards
 * them to the Deps constructor in the same order. The unsupported-message reporter is the one
 * dependency passed as a DoubleCheck.lazy wrapper, so its provider is not invoked until the Deps
 * first asks for it, and then at most once per Deps.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.Lazy;

import android.content.Context;

import com.yandex.images.ImageManager;
import com.yandex.messaging.core.db.MessagingDatabase;

public final class ComponentDepsFactory implements Factory<MessageComponent.Deps> {
    /**
     * Fields hold providers rather than values, so nothing is resolved until get runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<MessengerUserCredentials> credentialsProvider;
    private final Provider<MessagingDatabase> databaseProvider;
    private final Provider<MessengerService> messengerServiceProvider;
    private final Provider<MediaMessagePreviewFormatter> mediaMessagePreviewFormatterProvider;
    private final Provider<ChatCoordinator> chatCoordinatorProvider;
    private final Provider<UnsupportedMessageReporter> unsupportedMessageReporterProvider;
    private final Provider<PersistentChat> persistentChatProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<ImageManager> imageManagerProvider;

    /**
     * Private so that instances come only through create.
     */
    private ComponentDepsFactory(
            Provider<Context> contextProvider,
            Provider<MessengerUserCredentials> credentialsProvider,
            Provider<MessagingDatabase> databaseProvider,
            Provider<MessengerService> messengerServiceProvider,
            Provider<MediaMessagePreviewFormatter> mediaMessagePreviewFormatterProvider,
            Provider<ChatCoordinator> chatCoordinatorProvider,
            Provider<UnsupportedMessageReporter> unsupportedMessageReporterProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<ExperimentConfig> experimentConfigProvider,
            Provider<ImageManager> imageManagerProvider) {
        this.contextProvider = contextProvider;
        this.credentialsProvider = credentialsProvider;
        this.databaseProvider = databaseProvider;
        this.messengerServiceProvider = messengerServiceProvider;
        this.mediaMessagePreviewFormatterProvider = mediaMessagePreviewFormatterProvider;
        this.chatCoordinatorProvider = chatCoordinatorProvider;
        this.unsupportedMessageReporterProvider = unsupportedMessageReporterProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.experimentConfigProvider = experimentConfigProvider;
        this.imageManagerProvider = imageManagerProvider;
    }

    /**
     * Only captures the providers; none of them is invoked here, so building the factory has no
     * side effects on the dependencies.
     */
    public static ComponentDepsFactory create(
            Provider<Context> contextProvider,
            Provider<MessengerUserCredentials> credentialsProvider,
            Provider<MessagingDatabase> databaseProvider,
            Provider<MessengerService> messengerServiceProvider,
            Provider<MediaMessagePreviewFormatter> mediaMessagePreviewFormatterProvider,
            Provider<ChatCoordinator> chatCoordinatorProvider,
            Provider<UnsupportedMessageReporter> unsupportedMessageReporterProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<ExperimentConfig> experimentConfigProvider,
            Provider<ImageManager> imageManagerProvider) {
        return new ComponentDepsFactory(
                contextProvider,
                credentialsProvider,
                databaseProvider,
                messengerServiceProvider,
                mediaMessagePreviewFormatterProvider,
                chatCoordinatorProvider,
                unsupportedMessageReporterProvider,
                persistentChatProvider,
                experimentConfigProvider,
                imageManagerProvider);
    }

    /**
     * Lets a caller that already holds resolved values build Deps without providers; the argument
     * order must match the Deps constructor, since several parameters could be swapped silently
     * only if their types matched.
     */
    public static MessageComponent.Deps newInstance(
            Context context,
            MessengerUserCredentials credentials,
            MessagingDatabase database,
            MessengerService messengerService,
            MediaMessagePreviewFormatter mediaMessagePreviewFormatter,
            ChatCoordinator chatCoordinator,
            Lazy<UnsupportedMessageReporter> unsupportedMessageReporter,
            PersistentChat persistentChat,
            ExperimentConfig experimentConfig,
            ImageManager imageManager) {
        // Each call makes a new Deps; whether its parts are shared with other Deps depends on how
        // the supplied objects were scoped.
        return new MessageComponent.Deps(
                context,
                credentials,
                database,
                messengerService,
                mediaMessagePreviewFormatter,
                chatCoordinator,
                unsupportedMessageReporter,
                persistentChat,
                experimentConfig,
                imageManager);
    }

    @Override
    public MessageComponent.Deps get() {
        // Every call builds a fresh Deps. Nine providers are resolved now, but the reporter
        // provider is wrapped in a new DoubleCheck.lazy per call, so each Deps memoizes its own
        // reporter on first use.
        return newInstance(
                contextProvider.get(),
                credentialsProvider.get(),
                databaseProvider.get(),
                messengerServiceProvider.get(),
                mediaMessagePreviewFormatterProvider.get(),
                chatCoordinatorProvider.get(),
                DoubleCheck.lazy(unsupportedMessageReporterProvider),
                persistentChatProvider.get(),
                experimentConfigProvider.get(),
                imageManagerProvider.get());
    }
}
