package com.yandex.passport.internal.ui.challenge.delete;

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

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Creates a new DeleteForeverModel on each get() from thirteen providers. Nothing is cached, so
 * every call resolves all of them again.
 */
public final class DeleteForeverModelFactory implements AuthToken<DeleteForeverModel> {

    private final BrickProvider<Uid> uid;

    private final BrickProvider<PassportTheme> theme;

    private final BrickProvider<DeleteForeverViewModel> viewModel;

    private final BrickProvider<ChallengeHelper> challengeHelper;

    /**
     * The Boolean from this provider is unboxed into the boolean parameter of provideModel, so a
     * null value throws NullPointerException inside get().
     */
    private final BrickProvider<Boolean> allowed;

    private final BrickProvider<BootstrapAccountsProvider> accounts;

    private final BrickProvider<DeletePhonishForeverUseCase> phonishUseCase;

    private final BrickProvider<DeleteForeverWebCaseFactory> webCaseFactory;

    private final BrickProvider<DeleteAccountUseCase> deleteAccountUseCase;

    private final BrickProvider<CurrentAccountStorage> accountRepository;

    private final BrickProvider<FlagRepository> flagRepository;

    /**
     * authUrlUseCase and lang are also inputs of DeleteForeverWebCaseFactory. Here they come from
     * this factory's own providers, so the model and the web case factory share an instance only
     * if those providers return the same one.
     */
    private final BrickProvider<GetAuthorizationUrlUseCase> authUrlUseCase;

    private final BrickProvider<UiLanguageProvider> lang;

    public DeleteForeverModelFactory(BrickProvider<Uid> uid, BrickProvider<PassportTheme> theme, BrickProvider<DeleteForeverViewModel> viewModel, BrickProvider<ChallengeHelper> challengeHelper, BrickProvider<Boolean> allowed, BrickProvider<BootstrapAccountsProvider> accounts, BrickProvider<DeletePhonishForeverUseCase> phonishUseCase, BrickProvider<DeleteForeverWebCaseFactory> webCaseFactory, BrickProvider<DeleteAccountUseCase> deleteAccountUseCase, BrickProvider<CurrentAccountStorage> accountRepository, BrickProvider<FlagRepository> flagRepository, BrickProvider<GetAuthorizationUrlUseCase> authUrlUseCase, BrickProvider<UiLanguageProvider> lang) {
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

    public static DeleteForeverModelFactory create(BrickProvider<Uid> uid, BrickProvider<PassportTheme> theme, BrickProvider<DeleteForeverViewModel> viewModel, BrickProvider<ChallengeHelper> challengeHelper, BrickProvider<Boolean> allowed, BrickProvider<BootstrapAccountsProvider> accounts, BrickProvider<DeletePhonishForeverUseCase> phonishUseCase, BrickProvider<DeleteForeverWebCaseFactory> webCaseFactory, BrickProvider<DeleteAccountUseCase> deleteAccountUseCase, BrickProvider<CurrentAccountStorage> accountRepository, BrickProvider<FlagRepository> flagRepository, BrickProvider<GetAuthorizationUrlUseCase> authUrlUseCase, BrickProvider<UiLanguageProvider> lang) {
        return new DeleteForeverModelFactory(uid, theme, viewModel, challengeHelper, allowed, accounts, phonishUseCase, webCaseFactory, deleteAccountUseCase, accountRepository, flagRepository, authUrlUseCase, lang);
    }

    /**
     * Parameter order follows the DeleteForeverModel constructor argument for argument, so change
     * both together.
     */
    public static DeleteForeverModel provideModel(Uid uid, PassportTheme theme, DeleteForeverViewModel viewModel, ChallengeHelper challengeHelper, boolean allowed, BootstrapAccountsProvider accounts, DeletePhonishForeverUseCase phonishUseCase, DeleteForeverWebCaseFactory webCaseFactory, DeleteAccountUseCase deleteAccountUseCase, CurrentAccountStorage accountRepository, FlagRepository flagRepository, GetAuthorizationUrlUseCase authUrlUseCase, UiLanguageProvider lang) {
        return new DeleteForeverModel(uid, theme, viewModel, challengeHelper, allowed, accounts, phonishUseCase, webCaseFactory, deleteAccountUseCase, accountRepository, flagRepository, authUrlUseCase, lang);
    }

    /**
     * Providers are resolved left to right. If one throws, later providers are not asked and the
     * model is not built.
     */
    @Override
    public DeleteForeverModel get() {
        return provideModel(uid.get(), theme.get(), viewModel.get(), challengeHelper.get(), allowed.get(), accounts.get(), phonishUseCase.get(), webCaseFactory.get(), deleteAccountUseCase.get(), accountRepository.get(), flagRepository.get(), authUrlUseCase.get(), lang.get());
    }
}
