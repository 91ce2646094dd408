package com.yandex.passport.internal.di.component;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel;
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutViewModel;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import unnamed.Providers;

/**
 * Builders for the challenge screen components. Each builder keeps the process-wide component so
 * the child component it builds can use that component's bindings.
 */
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Collects the inputs for the set-current-account screen. Each setter may be called again, and
   * the last value wins.
   */
  private static final class SetCurrentAccountComponentBuilder implements SetCurrentAccountComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private SetCurrentAccountViewModel viewModel;

    private SetCurrentAccountComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public SetCurrentAccountComponentBuilder uid(Uid uid) {
      // A null is rejected at the setter, so build() only has to catch values that were never set.
      this.uid = Providers.checkNotNull(uid);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder theme(PassportTheme theme) {
      this.theme = Providers.checkNotNull(theme);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder viewModel(SetCurrentAccountViewModel viewModel) {
      this.viewModel = Providers.checkNotNull(viewModel);
      return this;
    }

    @Override
    public SetCurrentAccountComponent build() {
      // build() fails unless uid, theme and viewModel have all been set.
      Providers.checkBuilderRequirement(uid, Uid.class);
      Providers.checkBuilderRequirement(theme, PassportTheme.class);
      Providers.checkBuilderRequirement(viewModel, SetCurrentAccountViewModel.class);
      return new SetCurrentAccountComponentImpl(passportProcessGlobalComponentImpl, uid, theme, viewModel);
    }
  }

  private static final class DeleteForeverComponentBuilder implements DeleteForeverComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    /**
     * Boxed so that null can mean "never set"; build() relies on that to reject a missing flag,
     * which a primitive field defaulting to false would hide.
     */
    private Boolean isChallengeNeeded;

    private DeleteForeverViewModel viewModel;

    private DeleteForeverComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public DeleteForeverComponentBuilder uid(Uid uid) {
      this.uid = Providers.checkNotNull(uid);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder theme(PassportTheme theme) {
      this.theme = Providers.checkNotNull(theme);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder isChallengeNeeded(boolean isChallengeNeeded) {
      // The primitive argument is boxed here, so this check never fails; what matters is that the
      // field becomes non-null.
      this.isChallengeNeeded = Providers.checkNotNull(isChallengeNeeded);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder viewModel(DeleteForeverViewModel viewModel) {
      this.viewModel = Providers.checkNotNull(viewModel);
      return this;
    }

    @Override
    public DeleteForeverComponent build() {
      // Every input is required. The checks run in field order, so the first unset one is the one
      // reported.
      Providers.checkBuilderRequirement(uid, Uid.class);
      Providers.checkBuilderRequirement(theme, PassportTheme.class);
      Providers.checkBuilderRequirement(isChallengeNeeded, Boolean.class);
      Providers.checkBuilderRequirement(viewModel, DeleteForeverViewModel.class);
      return new DeleteForeverComponentImpl(passportProcessGlobalComponentImpl, uid, theme, isChallengeNeeded,
          viewModel);
    }
  }

  /**
   * Needs no inputs of its own, so build() always succeeds and each call returns a new component.
   */
  private static final class LogoutBottomSheetActivityComponentBuilder
      implements LogoutBottomSheetActivityComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private LogoutBottomSheetActivityComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutBottomSheetActivityComponent build() {
      return new LogoutBottomSheetActivityComponentImpl(passportProcessGlobalComponentImpl);
    }
  }

  private static final class LogoutComponentBuilder implements LogoutComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private LogoutViewModel viewModel;

    private LogoutBehaviour behaviour;

    private LogoutComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutComponentBuilder uid(Uid uid) {
      this.uid = Providers.checkNotNull(uid);
      return this;
    }

    @Override
    public LogoutComponentBuilder theme(PassportTheme theme) {
      this.theme = Providers.checkNotNull(theme);
      return this;
    }

    @Override
    public LogoutComponentBuilder viewModel(LogoutViewModel viewModel) {
      this.viewModel = Providers.checkNotNull(viewModel);
      return this;
    }

    @Override
    public LogoutComponentBuilder behaviour(LogoutBehaviour behaviour) {
      this.behaviour = Providers.checkNotNull(behaviour);
      return this;
    }

    @Override
    public LogoutComponent build() {
      // All four inputs, including behaviour, are required before a LogoutComponent can be
      // created.
      Providers.checkBuilderRequirement(uid, Uid.class);
      Providers.checkBuilderRequirement(theme, PassportTheme.class);
      Providers.checkBuilderRequirement(viewModel, LogoutViewModel.class);
      Providers.checkBuilderRequirement(behaviour, LogoutBehaviour.class);
      return new LogoutComponentImpl(passportProcessGlobalComponentImpl, uid, theme, viewModel, behaviour);
    }
  }
}
