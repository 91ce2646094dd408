package unnamed

import com.yango.driver.beta.R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import com.yandex.messaging.ui.settings.OrganizationUiModel
import com.yx360.design.compose.atoms.DsBadge

/**
 * Reads composition locals and remembers values through the composer, so this must be called
 * during composition. Only the organization matching selectedId gets a selected radio; a null
 * selectedId selects none.
 */
fun createOrganizationButtons(
    organizations: List<OrganizationUiModel>,
    selectedId: Long?,
    composer: Composer,
    i: Int
): List<ButtonModel> {
    composer.p(443479700)
    if (isTraceInProgress()) {
        traceEventStart(443479700, i, -1, "com.yandex.messaging.ui.settings.buttonsFactory.createOrganizationButtons (OrganizationButtonsFactory.kt:28)")
    }
    val theme = composer.consume(AndroidCompositionLocals_androidKt.g()).theme
    val density = composer.consume(CompositionLocalsKt.d())
    // Icon size in pixels, remembered until the density changes
    composer.p(1068741873)
    val densityChanged = composer.o(density)
    var iconSizeValue = composer.K()
    // Recomputed on the first pass, when the slot is still empty, and whenever density changes, so
    // the pixel size follows the screen density.
    if (densityChanged || iconSizeValue == Composer.Empty) {
        iconSizeValue = dpToPx(DsDimens.iconSizes().organizationIcon(), density).toInt()
        composer.C(iconSizeValue)
    }
    val iconSize = (iconSizeValue as Number).toInt()
    composer.m()
    val buttons = organizations.map { organization ->
        val id = organization.id.toString()
        val title = organization.name.resolve(composer, 0)
        // The guest label is resolved for every organization but attached only to guests.
        val guestDescription = ButtonDescription(stringResource(R.string.organization_guest, composer, 0))
        val description = if (organization.isGuest) guestDescription else null
        val drawable = organization.icon
        // Themed icon bitmap, remembered per drawable and icon size
        composer.p(43678293)
        // Uses `or` rather than `||`, so both checks run on every pass. The bitmap is rebuilt only
        // when the drawable or the icon size changes.
        val iconChanged = composer.o(drawable) or composer.t(iconSize)
        var painterValue = composer.K()
        if (iconChanged || painterValue == Composer.Empty) {
            val icon = organization.icon
            // Throws if the theme is null; the icon is square, iconSize pixels on each side.
            val bitmap = icon.withTheme(theme!!).renderToBitmap(iconSize, iconSize)
            val created = ImageBitmapPainter(bitmap.toImageBitmap())
            composer.C(created)
            painterValue = created
        }
        val painter = painterValue as ImageBitmapPainter
        composer.m()
        val iconResource = IconResource.PainterResource(painter, UiColor.Unspecified)
        val isSelected = organization.id == selectedId
        val unreadCount = organization.unreadCount
        // Zero or a negative unread count shows the badge without a number.
        val badgeCount = if (organization.unreadCount > 0) unreadCount else null
        val kind = DsBadge.Variant.Brand
        val badge = Badge.RadioWithBadge(isSelected, true, badgeCount, kind)
        ButtonModel(
            id,
            title,
            description,
            iconResource,
            badge,
            false
        )
    }
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.m()
    return buttons
}
