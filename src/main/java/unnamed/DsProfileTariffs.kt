/*
 * Adds the profile's tariff rows to a lazy list as one visually joined card. Each row animates in
 * and out with showTariffs and takes a surface background whose corners round only at the list's
 * ends. Each row reports its tariff id when tapped. DsProfileTariffs supplies keys and content
 * types, and DsProfileTariff picks title, subtitle and padding by position and type.
 * TariffListItemWrapper then chooses a compact avatar layout or a fuller icon layout.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsListItem.Divider
import com.yx360.profile.ui.models.TariffModel

/**
 * Emits one item per tariff; because items exist only when the list has entries, the isNotEmpty
 * check always holds inside them and visibility follows showTariffs alone. The first item's extra
 * top padding sits outside its background, leaving a gap above the card.
 */
internal fun LazyListScope.DsProfileTariffs(
    tariffsState: List<TariffModel>,
    showTariffs: Boolean,
    onTariffClicked: (String) -> Unit,
) = items(
    count = tariffsState.size,
    key = { index -> tariffsState.tariffItemKey(index) },
    contentType = { index -> tariffsState.tariffItemContentType(index) },
) { index ->
    AnimatedVisibility(
        visible = tariffsState.isNotEmpty() && showTariffs,
        enter = expandVertically(enterSpec(), Alignment.Top)
            .plus(fadeIn(enterSpec(), 0.9f))
            .plus(scaleIn(enterSpec(), 0.9f)),
        exit = shrinkVertically(exitSpec(), Alignment.Top)
            .plus(fadeOut(exitSpec(), 0.9f))
            .plus(scaleOut(exitSpec(), 0.9f)),
        content = {
            DsProfileTariff(
                modifier =
                    Modifier.padding(top = if (index == 0) DsTheme.spacing.m else 0.dp),
                model = tariffsState[index],
                onTariffClicked = onTariffClicked,
                index = index,
                count = tariffsState.size,
            )
        },
    )
}

/**
 * The tariff id serves as the item key, so ids must be unique within the list, because lazy lists
 * reject duplicate keys.
 */
private fun List<TariffModel>.tariffItemKey(index: Int): Any = get(index).id
/**
 * Items of the same TariffModel class share a content type so their compositions can be reused;
 * simpleName may be null, hence the Any? return type.
 */
private fun List<TariffModel>.tariffItemContentType(index: Int): Any? = get(index)::class.simpleName

/**
 * Enter animations run 350 ms with no delay and exit animations run 250 ms, both on the design
 * system's standard easing.
 */
private fun <T> enterSpec(): TweenSpec<T> = TweenSpec(350, 0, DsEasing.standard)
private fun <T> exitSpec(): TweenSpec<T> = TweenSpec(250, 0, DsEasing.standard)

@Suppress("detekt:LongMethod", "detekt:CyclomaticComplexMethod")
@Composable
private fun DsProfileTariff(
    modifier: Modifier,
    model: TariffModel,
    onTariffClicked: (String) -> Unit,
    index: Int,
    count: Int,
) {
    // The background is applied before the padding, so the xl top and bottom padding on the first
    // and last rows lies inside the surface colour, extending the card.
    TariffListItemWrapper(
        modifier = modifier
            .background(DsTheme.colors.surface, tariffItemShape(index, count))
            .padding(
                top = if (index == 0) DsTheme.spacing.xl else 0.dp,
                bottom = if (index == count - 1) DsTheme.spacing.xl else 0.dp,
            )
            .testTag(model.id),
        tariffModel = model,
        title = ListItemText.Title(
            when (model.type) {
                TariffModel.TariffType.Yandex360 -> DsStrings.tariffYandex360Title
                TariffModel.TariffType.DiskPro -> DsStrings.tariffDiskProTitle
            },
            1,
        ),
        subtitle = if (model.type != TariffModel.TariffType.DiskPro) {
            ListItemText.Subtitle(
                DsStrings.tariffYandex360Description,
            )
        } else {
            null
        },
        content = ListItemContent.ChevronModel(),
        action = { onTariffClicked(model.id) },
    )
}

// Only the first item gets rounded top corners and only the last one rounded bottom corners.
private fun tariffItemShape(index: Int, count: Int): Shape = when (index) {
    // With count 3, index 0 rounds its top, index 2 rounds its bottom and index 1 stays
    // rectangular; with count 1, index 0 matches both tests and gets all four corners rounded.
    0, count - 1 -> RoundedCornerShape(
        topStart = if (index == 0) DsTheme.borders.brand else 0.dp,
        topEnd = if (index == 0) DsTheme.borders.brand else 0.dp,
        bottomEnd = if (index == count - 1) DsTheme.borders.brand else 0.dp,
        bottomStart = if (index == count - 1) DsTheme.borders.brand else 0.dp,
    )
    else -> RectangleShape
}

@Composable
private fun TariffListItemWrapper(
    tariffModel: TariffModel,
    title: ListItemText.Title,
    content: ListItemContent,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    subtitle: ListItemText.Subtitle? = null,
    description: ListItemText.Description? = null,
    @SuppressLint("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
    leadingToTitle: (@Composable () -> Unit)? = null,
    @SuppressLint("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
    trailingAfterTitle: (@Composable () -> Unit)? = null,
    divider: Divider? = null,
    dividerMaxHeight: Dp? = null,
    action: (() -> Unit)? = null,
) {
    // The compact avatar layout receives no subtitle, description or trailingAfterTitle, so those
    // are dropped whenever compact is set.
    if (tariffModel.compact) {
        ListItems.renderWithAvatar(
            title,
            AvatarModel.Icon(rememberVectorPainter(DsTheme.icons.tariff)),
            content,
            modifier,
            enabled,
            leadingToTitle,
            divider,
            dividerMaxHeight,
            action,
        )
    } else {
        ListItems.renderWithIcon(
            title,
            StartSlot.Icon(rememberVectorPainter(DsTheme.icons.tariff)),
            content,
            modifier,
            enabled,
            subtitle,
            description,
            leadingToTitle,
            trailingAfterTitle,
            divider,
            dividerMaxHeight,
            action,
        )
    }
}
