/*
 * Dagger factory that builds a ChatAdminsSearchManager from four injected dependencies. Factories
 * come only from create. Because get resolves every provider again on each call, each call yields
 * a new manager. newInstance lets code that already holds the four objects skip the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.domain.GetChatAdminsUseCase;
import com.yandex.messaging.ui.chatinfo.participants.ChatAdminsSearchManager;

public final class ChatAdminsSearchManagerFactory implements Factory<ChatAdminsSearchManager> {
  private final Provider<com.yandex.messaging.ui.chatinfo.participants.SearchParticipantsLoader> participantsProvider;

  private final Provider<ChatRequest> chatRequestProvider;

  private final Provider<GetChatAdminsUseCase> useCaseProvider;

  /**
   * Despite its name, this supplies the CoroutineScopeFactory, which becomes the manager's fourth
   * constructor argument.
   */
  private final Provider<CoroutineScopeFactory> sessionProvider;

  private ChatAdminsSearchManagerFactory(
      Provider<com.yandex.messaging.ui.chatinfo.participants.SearchParticipantsLoader> participantsProvider,
      Provider<ChatRequest> chatRequestProvider, Provider<GetChatAdminsUseCase> useCaseProvider,
      Provider<CoroutineScopeFactory> sessionProvider) {
    this.participantsProvider = participantsProvider;
    this.chatRequestProvider = chatRequestProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ChatAdminsSearchManager get() {
    // Providers are read in declaration order: participants loader, chat request, use case, then
    // scope factory. A provider that throws stops the build before the manager is constructed.
    return newInstance(participantsProvider.get(), chatRequestProvider.get(), useCaseProvider.get(), sessionProvider.get());
  }

  public static ChatAdminsSearchManagerFactory create(
      Provider<com.yandex.messaging.ui.chatinfo.participants.SearchParticipantsLoader> participantsProvider,
      Provider<ChatRequest> chatRequestProvider, Provider<GetChatAdminsUseCase> useCaseProvider,
      Provider<CoroutineScopeFactory> sessionProvider) {
    return new ChatAdminsSearchManagerFactory(participantsProvider, chatRequestProvider, useCaseProvider, sessionProvider);
  }

  /**
   * Argument order must match the ChatAdminsSearchManager constructor exactly, and nothing here
   * checks for null.
   */
  public static ChatAdminsSearchManager newInstance(
      com.yandex.messaging.ui.chatinfo.participants.SearchParticipantsLoader participantsLoader,
      ChatRequest chatRequest, GetChatAdminsUseCase useCase, CoroutineScopeFactory session) {
    return new ChatAdminsSearchManager(participantsLoader, chatRequest, useCase, session);
  }
}
