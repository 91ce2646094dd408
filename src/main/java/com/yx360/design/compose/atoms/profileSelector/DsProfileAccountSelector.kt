/*
 * Renders an account picker: a horizontal slider of accounts, with a heading below it that shows
 * the name, email and username of the item the slider currently centers. The selected index comes
 * from the model's current uid. A separate local index follows the centered item as the user
 * scrolls, so the heading can show an account before it is chosen. When the model's selection
 * changes, the local index is reset to match it. Skeleton entries replace the heading with a
 * placeholder, and each heading change cross-fades.
 */
package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.yx360.design.compose.atoms.DsHeading.Align
import unnamed.HeadingEvent
import unnamed.AccountsSliderItem
import unnamed.AccountsSliderState
import unnamed.DsAccountUid
import unnamed.DsTopBarStatus
import unnamed.DsEasing
import unnamed.DsHeading
import unnamed.DsSkeleton
import unnamed.DsTheme
import unnamed.isSkeleton

@Composable
fun DsProfileAccountSelector(
    accountsInfo: AccountsSliderState,
    onAccountChoose: (DsAccountUid) -> Unit,
    onAddNewAccount: () -> Unit,
    modifier: Modifier = Modifier,
    size: DsProfileAccountSelector.Size = DsProfileAccountSelector.Size.Md,
    label: String? = null,
    onAccountHeadingClick: ((HeadingEvent?) -> Unit)? = null,
) {
    // Recomputed only when the entries or the current uid change, and it falls back to 0 when no
    // user account matches.
    val modelDerivedIndex =
        remember(accountsInfo.entries, accountsInfo.currentUid) { findSelectedIndex(accountsInfo) }
    // Seeded once from the model index and then written by both the slider callback and the effect
    // below, so it can differ from modelDerivedIndex while the user is scrolling.
    var visuallyCenteredIndex by remember { mutableIntStateOf(modelDerivedIndex) }

    // Move the centered slider position to the selected account whenever the selection changes.
    LaunchedEffect(modelDerivedIndex) {
        if (visuallyCenteredIndex != modelDerivedIndex) {
            visuallyCenteredIndex = modelDerivedIndex
        }
    }

    // Keyed only on the entries, so a change of the current uid alone keeps the same list instance
    // for the slider.
    val labels = remember(accountsInfo.entries) {
        accountsInfo.entries.map { it.sliderItem }
    }

    // Remembered without keys, so the slider gets the same lambda on every recomposition; it
    // writes through the delegated state, so it always updates the live index.
    val onVisualIndexChange: (Int) -> Unit = remember {
        { index -> visuallyCenteredIndex = index }
    }

    // getOrNull gives null when the centered index falls outside the entries, for example index 3
    // with only two entries, instead of throwing.
    val selectedAvatar = accountsInfo.entries.getOrNull(visuallyCenteredIndex)?.heading

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The slider's position comes from the model index, not the visual one; it reports the
        // centered item back through onVisualIndexChange and sends actual choices to the caller's
        // callbacks.
        DsProfileAccountsSlider(
            size = size,
            accounts = labels,
            currentIndex = modelDerivedIndex,
            onCenteredItemChange = onVisualIndexChange,
            onAccountChoose = onAccountChoose,
            onAddAccountChoose = onAddNewAccount,
        )
        if (labels.isSkeleton()) {
            headingSkeleton()
        } else {
            // The fade runs each time the centered item's heading object changes, including to or
            // from null.
            AnimatedContent(
                targetState = selectedAvatar,
                transitionSpec = {
                    fadeIn(animationSpec = enterTransitionSpec()) togetherWith
                            fadeOut(animationSpec = exitTransitionSpec())
                },
            ) { avatar ->
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null heading gives an empty title, and the status row below is left out
                    // whenever the username is null.
                    val avatarName = avatar?.name.orEmpty()
                    val avatarDescription = avatar?.email
                    val avatarStatus = avatar?.username
                    DsHeading(
                        title = avatarName,
                        modifier = Modifier
                            .combinedClickable(
                                onLongClickLabel = label,
                                onLongClick = { onAccountHeadingClick?.invoke(avatar) },
                                onClick = {},
                            )
                            .clearAndSetSemantics {
                                text = AnnotatedString(avatarName)
                                heading()
                                testTag = "CURRENT_PROFILE_NAME"
                            },
                        subtitle = avatarDescription,
                        size = size.headingSize,
                        align = Align.Center,
                        titleMaxLines = 2,
                        subtitleMaxLines = 1,
                        overflowMax = TextOverflow.Ellipsis,
                    )
                    avatarStatus?.let {
                        AccountStatus(
                            status = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = DsTheme.spacing.medium)
                                .semantics {
                                    heading()
                                }
                                .testTag("ACCOUNT_STATUS"),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each of these defaults to an empty map when no provider sets a value above the caller.
 */
internal val overrideIntegersLocal: ProvidableCompositionLocal<Map<String, State<Int>>> =
    compositionLocalOf { emptyMap() }
internal val overrideStylesLocal: ProvidableCompositionLocal<Map<String, State<DsTopBarStatus?>>> =
    compositionLocalOf { emptyMap() }

/**
 * The fade-in starts 50 ms after the fade-out begins, so the full swap takes 400 ms against the
 * fade-out's 350 ms.
 */
private fun <T> enterTransitionSpec(): TweenSpec<T> {
    return tween(
        durationMillis = 350,
        delayMillis = 50,
        easing = DsEasing.standard,
    )
}

private fun <T> exitTransitionSpec(): TweenSpec<T> {
    return tween(
        durationMillis = 350,
        delayMillis = 0,
        easing = DsEasing.standard,
    )
}

/**
 * Only UserAccount items can match. For entries [X, A(uid1), B(uid2)] where X is not a user
 * account, currentUid uid2 gives 2, and an unknown uid gives 0.
 */
private fun findSelectedIndex(accountsInfo: AccountsSliderState): Int {
    return accountsInfo.entries
        .firstOrNull { item ->
            item is AccountsSliderItem.UserAccount && item.uid == accountsInfo.currentUid
        }?.let { selectedItem -> accountsInfo.entries.indexOf(selectedItem) } ?: 0
}

/**
 * Stands in for the whole heading while the slider shows skeleton items.
 */
@Composable
private fun headingSkeleton() {
    DsSkeleton(
        color = DsTheme.colors.skeleton,
    )
}

@Composable
private fun AccountStatus(
    status: String,
    modifier: Modifier = Modifier,
) {
    // Shows up to three centered lines in caption style, using the secondary text color.
    Text(
        text = status,
        modifier = modifier,
        color = DsTheme.colors.secondaryText,
        textAlign = TextAlign.Center,
        maxLines = 3,
        style = DsTheme.typography.caption,
    )
}
