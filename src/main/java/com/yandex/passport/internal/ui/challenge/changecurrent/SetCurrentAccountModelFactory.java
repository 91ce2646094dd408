/*
 * Builds a new SetCurrentAccountModel on every get() call from six injected dependencies: the uid,
 * theme, view model, challenge helper, set-current-account use case and current-master-account
 * resolver. The constructor only stores the providers and resolves none of them. Each get() asks
 * every provider again at call time, so whether the model receives shared or fresh dependencies
 * depends on how those providers are bound. The static create and provideModel methods let callers
 * build the factory, or the model from already-resolved values, without an instance.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.account.CurrentMasterAccountResolver;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;


public final class SetCurrentAccountModelFactory implements Factory<SetCurrentAccountModel> {

    private final Provider<Uid> uid;

    private final Provider<PassportTheme> theme;

    private final Provider<ChangeCurrentViewModel> viewModelProvider;

    private final Provider<ChallengeHelper> challengeHelper;

    private final Provider<SetCurrentAccountUseCase> setCurrentAccountUseCase;

    /**
     * Typed as CurrentMasterAccountResolver despite the field name; it reaches the model as the
     * last constructor argument.
     */
    private final Provider<CurrentMasterAccountResolver> accountRepository;

    public SetCurrentAccountModelFactory(Provider<Uid> uid, Provider<PassportTheme> theme, Provider<ChangeCurrentViewModel> viewModelProvider, Provider<ChallengeHelper> challengeHelper, Provider<SetCurrentAccountUseCase> setCurrentAccountUseCase, Provider<CurrentMasterAccountResolver> accountRepository) {
        this.uid = uid;
        this.theme = theme;
        this.viewModelProvider = viewModelProvider;
        this.challengeHelper = challengeHelper;
        this.setCurrentAccountUseCase = setCurrentAccountUseCase;
        this.accountRepository = accountRepository;
    }

    public static SetCurrentAccountModelFactory create(Provider<Uid> uid, Provider<PassportTheme> theme, Provider<ChangeCurrentViewModel> viewModelProvider, Provider<ChallengeHelper> challengeHelper, Provider<SetCurrentAccountUseCase> setCurrentAccountUseCase, Provider<CurrentMasterAccountResolver> accountRepository) {
        return new SetCurrentAccountModelFactory(uid, theme, viewModelProvider, challengeHelper, setCurrentAccountUseCase, accountRepository);
    }

    public static SetCurrentAccountModel provideModel(Uid uid, PassportTheme theme, ChangeCurrentViewModel viewModelProvider, ChallengeHelper challengeHelper, SetCurrentAccountUseCase setCurrentAccountUseCase, CurrentMasterAccountResolver accountRepository) {
        return new SetCurrentAccountModel(uid, theme, viewModelProvider, challengeHelper, setCurrentAccountUseCase, accountRepository);
    }

    @Override
    public SetCurrentAccountModel get() {
        // Java evaluates these arguments left to right, so the providers are queried in declared
        // order. If any provider throws, the remaining providers are not called and no model is
        // built.
        return provideModel(uid.get(), theme.get(), viewModelProvider.get(), challengeHelper.get(), setCurrentAccountUseCase.get(), accountRepository.get());
    }
}
