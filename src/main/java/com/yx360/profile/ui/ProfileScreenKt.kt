/*
 * Renders the profile screen as a lazy list fed by four state flows on the view model, with a
 * filler area below the list. Each flow is collected into state, so a new emission recomposes the
 * screen, and user actions go straight back to view-model handlers as method references. The list
 * stacks a top padding, the account and banner top section, tariffs, button sections, an optional
 * sign-out item and a bottom padding, in that order. Banners and tariffs show only when the
 * selected account is paid.
 */
package com.yx360.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.yx360.profile.ui.models.AccountSliderEntry
import com.yx360.profile.ui.models.AccountsUiModel
import unnamed.DsTheme
import unnamed.DsProfileTariffs
import unnamed.DsProfileTopSection
import unnamed.SignOutButton
import unnamed.addProfileButtonLists

/**
 * Top padding adds the host's own value to the caller's, while bottom padding uses only the
 * caller's value.
 */
@Composable
internal fun ProfileScreen(
    modifier: Modifier,
    viewModel: ProfileViewModel,
    showSignOut: Boolean,
    bannerId: String?,
    bottomPadding: Float,
    topPadding: Float,
    host: DsProfileHost
) {
    // Collecting here ties recomposition to each flow, so a change in any of the four reruns this
    // whole function.
    val accounts by viewModel.accounts.collectAsState()
    val items by viewModel.items.collectAsState()
    val tariffs by viewModel.tariffs.collectAsState()
    val sections by viewModel.sections.collectAsState()

    // Having no user account entry is what counts as having no account.
    val isNoAccount = accounts.accounts.none { it is AccountSliderEntry.UserAccountEntry }
    // Computed once per recomposition and shared by banners and tariffs, so both appear or hide
    // together.
    val isSelectedBannerAndPayed = isSelectedAccountPaid(accounts)
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberLazyListState()

// === Column === //
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // === LazyColumn === //
        LazyColumn(
            modifier = Modifier
                .background(DsTheme.colors.surface)
                .testTag("SCROLLING_CONTAINER"),
            state = scrollState,
            content = {

                val context = this@LazyColumn

                context.paddingItem(host.topPadding + topPadding)
                context.DsProfileTopSection(
                    bannersState = items,
                    showBanners = isSelectedBannerAndPayed,
                    onBannerClicked = viewModel::onBannerClicked,
                    accountsState = accounts,
                    roundedBottom = isNoAccount,
                    onAccountChosen = viewModel::onAccountChanged,
                    onAddNewAccount = viewModel::onAddNewAccount,
                    heading = bannerId,
                    onHeadingLongClicked = viewModel::onHeadingSelected
                )
                context.DsProfileTariffs(
                    tariffsState = tariffs,
                    showTariffs = isSelectedBannerAndPayed,
                    viewModel::onTariffSelected
                )
                context.addProfileButtonLists(
                    sections = sections,
                    onButtonClick = viewModel::onButtonClicked
                )

// === If showSignOut === //
                if (showSignOut) {
                    // A fixed key keeps this item's identity stable when the sections above it
                    // grow or shrink.
                    item(key = "SIGN_OUT_BUTTON_ID", contentType = "SIGN_OUT_BUTTON_ID") {
                        // isAnyOtherButton is true exactly when the section list is non-empty.
                        SignOutButton(
                            isAnyOtherButton = sections.isNotEmpty(),
                            onClick = viewModel::onSignOutClicked
                        )
                    }
                }

// === Bottom Spacer === //
                context.paddingItem(bottomPadding)
            }
        )

// === Bottom Spacer pushing padding === //
        Spacer(
            modifier = Modifier
                .background(DsTheme.colors.background)
                .fillMaxSize()
                .weight(1f)
        )
    }
}

// True when the currently selected account entry carries the paid flag.
private fun isSelectedAccountPaid(accountsUiModel: AccountsUiModel): Boolean =
    accountsUiModel.accounts
        .filterIsInstance<AccountSliderEntry.UserAccountEntry>()
        .firstOrNull { it.uid == accountsUiModel.currentUid }
        ?.paid ?: false

/**
 * Adds one full-width spacer item whose height is the given value read as dp, so 24f gives 24.dp
 * and zero gives an item with no height.
 */
private fun LazyListScope.paddingItem(padding: Float) =
    item {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(padding.dp)
                .background(DsTheme.colors.background)
        )
    }
