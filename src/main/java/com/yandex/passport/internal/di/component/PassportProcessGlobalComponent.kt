package com.yandex.passport.internal.di.component

import com.yandex.passport.internal.ui.bouncer.BouncerActivityTwm
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent

import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.di.DomikDependencies
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.flags.experiments.ExperimentsFetcher
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface

/**
 * The SDK's process-wide parts, as the screens reach them.
 */
internal interface PassportProcessGlobalComponent {
    val core: PassportCore
    val credentialManagerInterface: CredentialManagerInterface
    val accountsRetriever: ImmediateAccountsRetriever
    val imageLoadingClient: ImageLoadingClient
    val eventReporter: EventReporter
    val analyticsTrackerWrapper: com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
    val authInWebViewViewModel: AuthInWebViewViewModel
    val statefulReporter: DomikStatefulReporter

    fun createDomikComponent(dependencies: DomikDependencies): DomikComponent

    /** The bouncer's store graph, its events logged in the holder's time tracker. */
    fun createLoginModelComponent(holder: BouncerActivityTwm.TwmTimeTrackerHolder): BouncerModelComponent

    /** The logout challenge's graph: its builder takes the account, theme, behaviour and view model. */
    fun createLogoutComponent(): com.yandex.passport.internal.ui.challenge.logout.LogoutComponent.Builder

    /** The delete-forever screen's graph: its builder takes the account, theme, view model and the challenge flag. */
    fun createDeleteForeverComponent(): com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent.Builder

    /** The change-current challenge's graph: its builder takes the account, theme and view model. */
    fun createSetCurrentAccountComponent(): com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent.Builder

    /** The user menu's page performers (its item and finish commands), their events' sender and the engine's dependencies. */
    val slothUserMenuPerformConfiguration: com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothDependencies
    val userMenuEventSender: com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender
    val slothDependenciesFactory: com.yandex.passport.internal.sloth.SlothDependenciesFactory

    /** A standalone page's performers (the SDK's primary binder) and the Plus devices page's reporter. */
    val slothStandalonePerformConfiguration: com.yandex.passport.internal.ui.sloth.SlothStandalonePerformConfiguration
    val managingPlusDevicesReporter: com.yandex.passport.internal.report.reporters.LoginReporter

    /** The user menu screen's graph for its module (the activity, properties and progress). */
    fun createUserMenuActivityComponent(module: com.yandex.passport.internal.ui.sloth.menu.UserMenuModule): com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies

    fun getExperimentsHolder(): ExperimentsHolder
    fun getExperimentsOverrides(): ExperimentsOverrides
    fun getExperimentsFetcher(): ExperimentsFetcher
    fun getExperimentsUpdater(): ExperimentsUpdater
    fun getFlagRepository(): FlagRepository
}
