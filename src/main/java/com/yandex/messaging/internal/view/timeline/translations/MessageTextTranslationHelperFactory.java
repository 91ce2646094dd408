/*
 * Assembles MessageTextTranslationHelper.Factory for dependency injection from eleven providers,
 * covering the translator, availability, chat info, personal id, language UI controller, scope
 * factory, chat preferences, view updater, experiments, translation view-state holder and message
 * dialog. Each get() calls every provider once, in argument order, and forwards the results
 * positionally through createTranslationHelper, yielding a new helper factory per call. Several
 * field names do not match the types they hold, so the pairing is set purely by position and type.
 */
package com.yandex.messaging.internal.view.timeline.translations;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.internal.translator.TranslationLanguageUiController;
import com.yandex.messaging.internal.view.timeline.overlay.MessagesViewUpdater;

import unnamed.ChatPreferences;
import unnamed.CoroutineScopeFactory;
import unnamed.ExperimentConfig;
import unnamed.InternalTranslator;
import unnamed.MessageDialog;
import unnamed.TranslationAvailability;

public final class MessageTextTranslationHelperFactory implements Factory<MessageTextTranslationHelper.Factory> {
    /**
     * Holds the ExperimentConfig provider, not a message source; its value reaches the helper
     * factory as the experiments argument.
     */
    private final Provider<ExperimentConfig> messageProvider;
    /**
     * Holds the CoroutineScopeFactory provider, passed sixth as context.
     */
    private final Provider<CoroutineScopeFactory> contextProvider;
    /**
     * Holds the MessageDialog provider, whose value becomes the messageText argument, last in the
     * list.
     */
    private final Provider<MessageDialog> textProvider;
    /**
     * Holds the TranslationAvailability provider, passed second as viewState.
     */
    private final Provider<TranslationAvailability> viewStateProvider;
    private final Provider<TranslationsViewStateHolder> viewStateHolderProvider;
    private final Provider<GetChatInfoUseCase> chatInfoUseCaseProvider;
    private final Provider<ChatPreferences> chatPreferencesProvider;
    private final Provider<GetPersonalGuidUseCase> personalGuidUseCaseProvider;
    private final Provider<InternalTranslator> translatorProvider;
    private final Provider<TranslationLanguageUiController> languageControllerProvider;
    /**
     * Holds the MessagesViewUpdater provider, passed eighth as overlayViewUpdater.
     */
    private final Provider<MessagesViewUpdater> overlayProvider;

    /**
     * The parameter order is the order createTranslationHelper and the helper factory constructor
     * use. Because Provider type arguments are invariant, passing two of these providers in
     * swapped positions fails to compile rather than crossing wires silently.
     */
    private MessageTextTranslationHelperFactory(Provider<InternalTranslator> translatorProvider,
                                                Provider<TranslationAvailability> viewStateProvider,
                                                Provider<GetChatInfoUseCase> chatInfoUseCaseProvider,
                                                Provider<GetPersonalGuidUseCase> personalGuidUseCaseProvider,
                                                Provider<TranslationLanguageUiController> languageControllerProvider,
                                                Provider<CoroutineScopeFactory> contextProvider,
                                                Provider<ChatPreferences> chatPreferencesProvider,
                                                Provider<MessagesViewUpdater> overlayProvider,
                                                Provider<ExperimentConfig> messageProvider,
                                                Provider<TranslationsViewStateHolder> viewStateHolderProvider,
                                                Provider<MessageDialog> textProvider) {
        this.translatorProvider = translatorProvider;
        this.viewStateProvider = viewStateProvider;
        this.chatInfoUseCaseProvider = chatInfoUseCaseProvider;
        this.personalGuidUseCaseProvider = personalGuidUseCaseProvider;
        this.languageControllerProvider = languageControllerProvider;
        this.contextProvider = contextProvider;
        this.chatPreferencesProvider = chatPreferencesProvider;
        this.overlayProvider = overlayProvider;
        this.messageProvider = messageProvider;
        this.viewStateHolderProvider = viewStateHolderProvider;
        this.textProvider = textProvider;
    }

    /**
     * Mirrors the constructor exactly, so injection wiring can use the same eleven-provider order.
     */
    public static MessageTextTranslationHelperFactory create(Provider<InternalTranslator> translatorProvider,
                                                             Provider<TranslationAvailability> viewStateProvider,
                                                             Provider<GetChatInfoUseCase> chatInfoUseCaseProvider,
                                                             Provider<GetPersonalGuidUseCase> personalGuidUseCaseProvider,
                                                             Provider<TranslationLanguageUiController> languageControllerProvider,
                                                             Provider<CoroutineScopeFactory> contextProvider,
                                                             Provider<ChatPreferences> chatPreferencesProvider,
                                                             Provider<MessagesViewUpdater> overlayProvider,
                                                             Provider<ExperimentConfig> messageProvider,
                                                             Provider<TranslationsViewStateHolder> viewStateHolderProvider,
                                                             Provider<MessageDialog> textProvider) {
        return new MessageTextTranslationHelperFactory(translatorProvider, viewStateProvider, chatInfoUseCaseProvider, personalGuidUseCaseProvider, languageControllerProvider, contextProvider, chatPreferencesProvider, overlayProvider, messageProvider, viewStateHolderProvider, textProvider);
    }

    /**
     * Forwards all eleven values unchanged and in the same order to
     * MessageTextTranslationHelper.Factory. It does not check for nulls, so any null passed in
     * reaches that constructor.
     */
    public static MessageTextTranslationHelper.Factory createTranslationHelper(InternalTranslator internalTranslator,
                                                                               TranslationAvailability viewState,
                                                                               GetChatInfoUseCase chatInfoUseCase,
                                                                               GetPersonalGuidUseCase personalGuidUseCase,
                                                                               TranslationLanguageUiController languageController,
                                                                               CoroutineScopeFactory context,
                                                                               ChatPreferences chatPreferences,
                                                                               MessagesViewUpdater overlayViewUpdater,
                                                                               ExperimentConfig experiments,
                                                                               TranslationsViewStateHolder viewStateHolder,
                                                                               MessageDialog messageText) {
        return new MessageTextTranslationHelper.Factory(internalTranslator, viewState, chatInfoUseCase, personalGuidUseCase, languageController, context, chatPreferences, overlayViewUpdater, experiments, viewStateHolder, messageText);
    }

    @Override
    public MessageTextTranslationHelper.Factory get() {
        // Each provider is called once per get(), left to right from translator to message dialog.
        // Calling get() twice therefore asks every provider twice and returns two distinct helper
        // factories.
        return createTranslationHelper(
                this.translatorProvider.get(),
                this.viewStateProvider.get(),
                this.chatInfoUseCaseProvider.get(),
                this.personalGuidUseCaseProvider.get(),
                this.languageControllerProvider.get(),
                this.contextProvider.get(),
                this.chatPreferencesProvider.get(),
                this.overlayProvider.get(),
                this.messageProvider.get(),
                this.viewStateHolderProvider.get(),
                this.textProvider.get()
        );
    }
}
