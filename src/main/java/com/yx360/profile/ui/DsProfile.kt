/*
 * Hosts the profile screen in Compose. It mirrors the tariff, banner and button arguments into
 * remembered state flows and builds a ProfileViewModel over those flows and the account
 * repository. It then renders ProfileScreen with composition locals taken from the dependencies.
 * ProfileDependenciesHolder must be initialized before first composition. Callbacks reach the view
 * model through updated-state holders, so new lambdas take effect without rebuilding it.
 */
package com.yx360.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import com.yx360.profile.ui.models.AccountsUiModel
import com.yx360.profile.ui.models.TariffModel

import unnamed.AccountStateDelegate
import unnamed.AccountsUiModelMapper
import unnamed.AvatarColorInput
import unnamed.AvatarUrlMapper
import unnamed.ButtonModel
import unnamed.ButtonValue
import androidx.compose.ui.graphics.Color
import unnamed.CounterSource
import unnamed.HeadingEvent
import unnamed.ListItem
import unnamed.ActionDelegate
import unnamed.StateDelegate
import unnamed.ProfileDependencies
import unnamed.ProfileDependenciesHolder
import unnamed.SizeLocal

/**
 * Without a provider, counters come from ZeroCounterSource; DsProfile overrides this with the
 * dependency's source.
 */
internal val LocalCounterSource: ProvidableCompositionLocal<CounterSource> =
    compositionLocalOf { CounterSource.ZeroCounterSource }

internal val LocalSizeLocal: ProvidableCompositionLocal<SizeLocal> =
    compositionLocalOf { SizeLocal.Default }

/**
 * Null by default, so readers outside DsProfile's provider get no avatar URL mapper.
 */
internal val LocalAvatarUrlMapper: ProvidableCompositionLocal<AvatarUrlMapper?> =
    compositionLocalOf { null }

@Composable
internal fun DsProfile(
    tariffs: List<TariffModel>,
    banners: List<ListItem>,
    buttons: List<List<ButtonModel>>,
    onTariffClick: (String) -> Unit,
    onBannerClick: (String) -> Unit,
    onButtonClick: (String, ButtonValue) -> Unit,
    modifier: Modifier = Modifier,
    currentUid: String? = null,
    onHeadingClick: ((HeadingEvent) -> Unit)? = null,
    avatarColorMapper: ((AvatarColorInput) -> Color)? = null,
    isCompact: Boolean = true,
    showAddAccountButton: Boolean = true,
    topPadding: Dp = 0.dp,
    host: DsProfileHost = DsProfileHost.Fullscreen,
) {
    // These flows are created once from the first arguments, and StateDelegate keeps returning
    // these same instances; later argument values reach them through emitIfChanged below.
    val buttonsFlow = remember { MutableStateFlow(buttons) }
    val tariffsFlow = remember { MutableStateFlow(tariffs) }
    val bannersFlow = remember { MutableStateFlow(banners) }

    buttonsFlow.emitIfChanged(buttons)
    tariffsFlow.emitIfChanged(tariffs)
    bannersFlow.emitIfChanged(banners)

    // The dependencies are resolved once per composition instance; if the holder returns null,
    // composition fails with IllegalStateException.
    val dependencies: ProfileDependencies = remember {
        ProfileDependenciesHolder.get() ?: throw IllegalStateException("Profile must be initialized")
    }

    // Each holder is refreshed on every recomposition and read at call time, so the remembered
    // view model never invokes a stale lambda.
    val currentOnTariffClick = rememberUpdatedState(onTariffClick)
    val currentOnBannerClick = rememberUpdatedState(onBannerClick)
    val currentOnButtonClick = rememberUpdatedState(onButtonClick)
    val currentOnHeadingClick = rememberUpdatedState(onHeadingClick)
    val currentAvatarColorMapper = rememberUpdatedState(avatarColorMapper)

    // This is rebuilt when showAddAccountButton changes or avatarColorMapper switches between null
    // and non-null. The callbacks and avatarColorMapper are read through updated state, so the
    // latest lambdas passed are used.
    val model: ProfileViewModel = remember(showAddAccountButton, avatarColorMapper != null) {
        val accountUiStateDelegate = object : AccountStateDelegate {
            // Every call builds a new flow over the repository's accountsState(). If
            // avatarColorMapper was non-null when this was built, the wrapper calls the current
            // mapper and falls back to the initial one if the current value is null.
            override fun accountState(): Flow<AccountsUiModel> = AccountsUiStateFlow(
                upstream = dependencies.accountsRepository().accountsState(),
                mapper = AccountsUiModelMapper(
                    avatarColorMapper = avatarColorMapper?.let { initial ->
                        { input: AvatarColorInput -> (currentAvatarColorMapper.value ?: initial)(input) }
                    },
                    showAddAccountButton = showAddAccountButton,
                ),
            )
        }
        ProfileViewModel(
            actionDelegate = object : ActionDelegate {
                override fun tariff(tariffId: String) = currentOnTariffClick.value(tariffId)
                override fun banner(bannerId: String) = currentOnBannerClick.value(bannerId)
                override fun button(buttonId: String, value: ButtonValue) =
                    currentOnButtonClick.value.invoke(buttonId, value)
                // The heading handler is optional, and a null handler drops the event.
                override fun heading(heading: HeadingEvent) {
                    currentOnHeadingClick.value?.invoke(heading)
                }
            },
            accountRepository = dependencies.accountsRepository(),
            accountStateDelegate = accountUiStateDelegate,
            stateDelegate = object : StateDelegate {
                // These return the remembered flows, so updates pushed during recomposition reach
                // the view model without rebuilding it.
                override fun sections() = buttonsFlow
                override fun tariffs() = tariffsFlow
                override fun items() = bannersFlow
            },
        )
    }

    // The locals are re-read from the dependencies on each recomposition and are scoped to
    // ProfileScreen's subtree.
    CompositionLocalProvider(
        LocalAvatarUrlMapper provides dependencies.avatarUrlMapper(),
        LocalCounterSource provides dependencies.counterSource(),
        LocalSizeLocal provides dependencies.sizeLocal(),
    ) {
        // showSignOut follows isCompact and currentUid is passed as bannerId. topPadding is passed
        // as its raw dp value, while bottomPadding is fixed at 0f.
        ProfileScreen(
            modifier = modifier,
            viewModel = model,
            showSignOut = isCompact,
            bannerId = currentUid,
            bottomPadding = 0f,
            topPadding = topPadding.value,
            host = host,
        )
    }
}
