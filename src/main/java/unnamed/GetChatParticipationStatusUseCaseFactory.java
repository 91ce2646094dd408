/*
 * Dagger factory that builds a GetChatParticipationStatusUseCase from a GetChatInfoUseCase and a
 * CoroutineDispatchers. It fetches both from their providers on every get, so each call returns a
 * new use case.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.internal.GetChatParticipationStatusUseCase;

public final class GetChatParticipationStatusUseCaseFactory implements Factory<GetChatParticipationStatusUseCase> {
  private final Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider;

  /**
   * Despite the field name, this supplies the CoroutineDispatchers handed to the use case.
   */
  private final Provider<CoroutineDispatchers> sessionStoreProvider;

  /**
   * Private: factories come only from create, which keeps the providers without resolving them.
   */
  private GetChatParticipationStatusUseCaseFactory(
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider,
      Provider<CoroutineDispatchers> sessionStoreProvider) {
    this.getChatInfoUseCaseProvider = getChatInfoUseCaseProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public GetChatParticipationStatusUseCase get() {
    // The chat-info provider is read before the dispatchers provider, matching newInstance's
    // parameter order.
    return newInstance(getChatInfoUseCaseProvider.get(), sessionStoreProvider.get());
  }

  public static GetChatParticipationStatusUseCaseFactory create(
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider,
      Provider<CoroutineDispatchers> sessionStoreProvider) {
    return new GetChatParticipationStatusUseCaseFactory(getChatInfoUseCaseProvider, sessionStoreProvider);
  }

  /**
   * Skips the providers for callers that already hold both dependencies.
   */
  public static GetChatParticipationStatusUseCase newInstance(
      GetChatInfoUseCase getChatInfoUseCase, CoroutineDispatchers dispatchers) {
    return new GetChatParticipationStatusUseCase(getChatInfoUseCase, dispatchers);
  }
}
