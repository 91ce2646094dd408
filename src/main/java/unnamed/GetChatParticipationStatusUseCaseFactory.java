package unnamed;

import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.internal.GetChatParticipationStatusUseCase;

/**
 * Each get() builds a new use case from freshly requested dependencies.
 */
public final class GetChatParticipationStatusUseCaseFactory implements InstanceFactory<GetChatParticipationStatusUseCase> {
  private final Provider2<GetChatInfoUseCase> getChatInfoUseCaseProvider;

  /**
   * Despite the field name, this supplies the Dispatchers2 handed to the use case.
   */
  private final Provider2<Dispatchers2> sessionStoreProvider;

  private GetChatParticipationStatusUseCaseFactory(
      Provider2<GetChatInfoUseCase> getChatInfoUseCaseProvider,
      Provider2<Dispatchers2> sessionStoreProvider) {
    this.getChatInfoUseCaseProvider = getChatInfoUseCaseProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public GetChatParticipationStatusUseCase get() {
    return newInstance(getChatInfoUseCaseProvider.get(), sessionStoreProvider.get());
  }

  public static GetChatParticipationStatusUseCaseFactory create(
      Provider2<GetChatInfoUseCase> getChatInfoUseCaseProvider,
      Provider2<Dispatchers2> sessionStoreProvider) {
    return new GetChatParticipationStatusUseCaseFactory(getChatInfoUseCaseProvider, sessionStoreProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build without providers.
   */
  public static GetChatParticipationStatusUseCase newInstance(
      GetChatInfoUseCase getChatInfoUseCase, Dispatchers2 dispatchers) {
    return new GetChatParticipationStatusUseCase(getChatInfoUseCase, dispatchers);
  }
}
