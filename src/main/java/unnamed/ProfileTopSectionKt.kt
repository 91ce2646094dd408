/*
 * Adds the profile top section to a lazy list as one item. Flows built from the accounts state are
 * supplied to the account selector through composition locals. The selector and the banners then
 * stack in a column that is clipped to rounded bottom corners and animates size changes. The
 * roundedBottom flag only decides the selector's own background shape and bottom padding.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.profileSelector.DsProfileAccountSelector
import com.yx360.design.compose.atoms.profileSelector.LocalAccountsMetaDataMap
import com.yx360.design.compose.atoms.profileSelector.LocalAccountsRedDotData
import com.yx360.profile.ui.LocalSizeLocal
import com.yx360.profile.ui.LocalCounterSource
import com.yx360.profile.ui.models.AccountsUiModel

internal fun LazyListScope.DsProfileTopSection(
        bannersState: List<ListItem>,
        showBanners: Boolean,
        onBannerClicked: (String) -> Unit,
        accountsState: AccountsUiModel,
        roundedBottom: Boolean,
        onAccountChosen: (DsAccountUid) -> Unit,
        onAddNewAccount: () -> Unit,
        heading: String?,
        onHeadingLongClicked: (HeadingEvent?) -> Unit,
        modifier: Modifier = Modifier
) {
    // A fixed key and content type keep this item's identity and state across list updates, so
    // remembered values such as the coroutine scope survive recomposition.
    item(key = "PROFILE_ACCOUNTS_ID", contentType = "PROFILE_ACCOUNTS_ID") {
        val accountsConfig = LocalCounterSource.current
        val accountsActions = LocalSizeLocal.current
        // Used by the status flows; Compose cancels this scope when the item leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Both flows are built here, in the item's composition, from the current config, actions
        // and accounts state, so they follow changes in any of these.
        CompositionLocalProvider(
                LocalAccountsRedDotData provides accountsState.createCounterFlows(accountsConfig),
                LocalAccountsMetaDataMap provides accountsState.createStatusFlows(accountsActions, coroutineScope)
        ) {
            // The clip always rounds the bottom corners whatever roundedBottom says, and size
            // changes, such as banners showing or hiding, animate over 250 ms.
            Column(
                    modifier = modifier
                            .clip(RoundedCornerShape(bottomEnd = DsTheme.radius.large, bottomStart = DsTheme.radius.large))
                            .animateContentSize(topSectionAnimationSpec())
                            .testTag("TOP_SECTION")
            ) {
                DsProfileAccountSelector(
                        accountsState.toDsAccountsUiModel(),
                        onAccountChosen,
                        onAddNewAccount,
                        Modifier
                                .background(
                                        DsTheme.colors.background,
                                        if (roundedBottom) {
                                            RoundedCornerShape(bottomEnd = DsTheme.radius.large, bottomStart = DsTheme.radius.large)
                                        } else {
                                            RectangleShape
                                        }
                                )
                                .padding(bottom = if (roundedBottom) DsTheme.spacing.medium else 0.dp),
                        label = heading,
                        onAccountHeadingClick = onHeadingLongClicked
                )
                // The banners sit below the selector inside the same clipped, animated column.
                DsProfileBanners(bannersState, showBanners, onBannerClicked)
            }
        }
    }
}

/**
 * Generic so the same tween fits animateContentSize's size type: 250 ms long, no delay, standard
 * easing.
 */
private fun <T> topSectionAnimationSpec() = TweenSpec<T>(
        250,
        0,
        DsEasing.standard
)
