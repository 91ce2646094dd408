/*
 * Builds one selectable button model per organization inside composition, reading context and
 * density from composition locals. The icon pixel size and each organization's avatar painter live
 * in remembered slots, so bitmaps are redrawn only when the density, drawable or size changes.
 * Every start group call must pair with its end group call, including the inner group run for each
 * item, or the composer's slot table goes out of step.
 */
package unnamed

import com.yango.driver.beta.R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.core.graphics.drawable.toBitmap
import com.yandex.messaging.ui.settings.OrganizationUiModel
import com.yx360.design.compose.atoms.DsBadge

@OptIn(InternalComposeApi::class)
fun createOrganizationButtons(
    organizations: List<OrganizationUiModel>,
    selectedId: Long?,
    composer: Composer,
    i: Int
): List<ButtonModel> {
    composer.startReplaceGroup(443479700)
    if (isTraceInProgress()) {
        // Trace events are emitted only while tracing is active, and are closed by the matching
        // check before returning.
        traceEventStart(443479700, i, -1, "com.yandex.messaging.ui.settings.buttonsFactory.createOrganizationButtons (OrganizationButtonsFactory.kt:28)")
    }
    val context = composer.consume(LocalContext)
    val theme = context.theme
    val density = composer.consume(LocalDensity)
    // Icon size in pixels, remembered until the density changes
    composer.startReplaceGroup(1068741873)
    val densityChanged = composer.changed(density)
    var iconSizeValue = composer.rememberedValue()
    // Computed on first composition, when the slot holds Composer.Empty, or after a density
    // change; for example, a 24dp size at density 2 gives 48 px.
    if (densityChanged || iconSizeValue == Composer.Empty) {
        iconSizeValue = with(density) { DsThemeSizes.icon.toPx() }.toInt()
        composer.updateRememberedValue(iconSizeValue)
    }
    // Remembered slots hold Any, so the value is cast back through Number.
    val iconSize = (iconSizeValue as Number).toInt()
    composer.endReplaceGroup()
    val buttons = organizations.map { organization ->
        val id = organization.id.toString()
        val title = organization.name.resolve(context.resources)
        val guestDescription = ButtonDescription(context.getString(R.string.organization_guest))
        // Only guest organizations get the guest caption; the others have no description.
        val description = if (organization.isGuest) guestDescription else null
        val drawable = organization.avatar
        // Themed icon bitmap, remembered per drawable and icon size
        composer.startReplaceGroup(43678293)
        // Uses or rather than ||, so both changed calls always run and the composer records both
        // values on every composition.
        val iconChanged = composer.changed(drawable) or composer.changed(iconSize)
        var painterValue = composer.rememberedValue()
        if (iconChanged || painterValue == Composer.Empty) {
            val icon = organization.avatar
            // Throws if the context has no theme; the bitmap is square, iconSize on each side.
            val bitmap = icon.withTheme(theme!!).toBitmap(iconSize, iconSize)
            val created = BitmapPainter(bitmap.asImageBitmap())
            composer.updateRememberedValue(created)
            painterValue = created
        }
        val painter = painterValue as BitmapPainter
        composer.endReplaceGroup()
        val iconResource = IconResource.PainterR(painter, Color.Unspecified)
        val isSelected = organization.id == selectedId
        val unreadCount = organization.unreadCount
        // A count of zero or less shows no badge number; a count of 3 shows 3.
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
    composer.endReplaceGroup()
    return buttons
}
