/*
 * Assembles a new DeleteForeverModel on every get() call from thirteen injected dependencies. The
 * constructor only stores the providers, and nothing is resolved until get(). get() resolves each
 * provider in argument order and passes the values to provideModel, which calls the model
 * constructor in that same order. The argument lists of the constructor, create, provideModel and
 * the model constructor line up position by position, so adding or reordering a dependency means
 * editing all four together.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;


public final class DeleteForeverModelFactory implements Factory<DeleteForeverModel> {

    private final Provider<Uid> uid;

    private final Provider<PassportTheme> theme;

    private final Provider<DeleteForeverViewModel> viewModel;

    private final Provider<ChallengeHelper> challengeHelper;

    /**
     * Boxed flag that provideModel takes as a primitive boolean. get() unboxes it, so a provider
     * returning null throws a NullPointerException at that point, before the model exists.
     */
    private final Provider<Boolean> allowed;

    private final Provider<BootstrapAccountsProvider> accounts;

    private final Provider<DeletePhonishForeverUseCase> phonishUseCase;

    /**
     * The type supplied here is the one DeleteForeverWebCaseFactoryProvider builds, so the model
     * receives that factory rather than individual web cases.
     */
    private final Provider<DeleteForeverWebCaseFactory> webCaseFactory;

    private final Provider<DeleteAccountUseCase> deleteAccountUseCase;

    private final Provider<CurrentAccountStorage> accountRepository;

    private final Provider<FlagRepository> flagRepository;

    /**
     * GetAuthorizationUrlUseCase and UiLanguageProvider are also constructor inputs of
     * DeleteForeverWebCaseFactory. The model and its web case factory may therefore each hold one
     * of these, shared or separate depending on the binding scope.
     */
    private final Provider<GetAuthorizationUrlUseCase> authUrlUseCase;

    private final Provider<UiLanguageProvider> lang;

    public DeleteForeverModelFactory(Provider<Uid> uid, Provider<PassportTheme> theme, Provider<DeleteForeverViewModel> viewModel, Provider<ChallengeHelper> challengeHelper, Provider<Boolean> allowed, Provider<BootstrapAccountsProvider> accounts, Provider<DeletePhonishForeverUseCase> phonishUseCase, Provider<DeleteForeverWebCaseFactory> webCaseFactory, Provider<DeleteAccountUseCase> deleteAccountUseCase, Provider<CurrentAccountStorage> accountRepository, Provider<FlagRepository> flagRepository, Provider<GetAuthorizationUrlUseCase> authUrlUseCase, Provider<UiLanguageProvider> lang) {
        this.uid = uid;
        this.theme = theme;
        this.viewModel = viewModel;
        this.challengeHelper = challengeHelper;
        this.allowed = allowed;
        this.accounts = accounts;
        this.phonishUseCase = phonishUseCase;
        this.webCaseFactory = webCaseFactory;
        this.deleteAccountUseCase = deleteAccountUseCase;
        this.accountRepository = accountRepository;
        this.flagRepository = flagRepository;
        this.authUrlUseCase = authUrlUseCase;
        this.lang = lang;
    }

    public static DeleteForeverModelFactory create(Provider<Uid> uid, Provider<PassportTheme> theme, Provider<DeleteForeverViewModel> viewModel, Provider<ChallengeHelper> challengeHelper, Provider<Boolean> allowed, Provider<BootstrapAccountsProvider> accounts, Provider<DeletePhonishForeverUseCase> phonishUseCase, Provider<DeleteForeverWebCaseFactory> webCaseFactory, Provider<DeleteAccountUseCase> deleteAccountUseCase, Provider<CurrentAccountStorage> accountRepository, Provider<FlagRepository> flagRepository, Provider<GetAuthorizationUrlUseCase> authUrlUseCase, Provider<UiLanguageProvider> lang) {
        return new DeleteForeverModelFactory(uid, theme, viewModel, challengeHelper, allowed, accounts, phonishUseCase, webCaseFactory, deleteAccountUseCase, accountRepository, flagRepository, authUrlUseCase, lang);
    }

    /**
     * Static entry point taking already-resolved values, so callers can build the model without
     * providers. Here allowed is a plain boolean and cannot be null.
     */
    public static DeleteForeverModel provideModel(Uid uid, PassportTheme theme, DeleteForeverViewModel viewModel, ChallengeHelper challengeHelper, boolean allowed, BootstrapAccountsProvider accounts, DeletePhonishForeverUseCase phonishUseCase, DeleteForeverWebCaseFactory webCaseFactory, DeleteAccountUseCase deleteAccountUseCase, CurrentAccountStorage accountRepository, FlagRepository flagRepository, GetAuthorizationUrlUseCase authUrlUseCase, UiLanguageProvider lang) {
        return new DeleteForeverModel(uid, theme, viewModel, challengeHelper, allowed, accounts, phonishUseCase, webCaseFactory, deleteAccountUseCase, accountRepository, flagRepository, authUrlUseCase, lang);
    }

    @Override
    public DeleteForeverModel get() {
        // Each provider is queried exactly once per call, left to right. If one throws, the later
        // providers are not touched and no model is created.
        return provideModel(uid.get(), theme.get(), viewModel.get(), challengeHelper.get(), allowed.get(), accounts.get(), phonishUseCase.get(), webCaseFactory.get(), deleteAccountUseCase.get(), accountRepository.get(), flagRepository.get(), authUrlUseCase.get(), lang.get());
    }
}
