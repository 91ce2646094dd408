/*
 * Building blocks for a modal sheet: a saveable sheet state that never stops half-way, an
 * off-screen measurer that reports the summed height of header, content and footer, and wrappers
 * for full-screen and content-hugging layouts plus top and bottom bars. Content lambdas get a
 * Boolean that is true when composed by the measurer and false inside the full-screen scaffold.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * The init lambda wraps the sheet state created here and runs only when there is nothing to
 * restore; a restored holder comes from the saver instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun rememberDsModalState(
    confirmValueChange: (SheetValue) -> Boolean = { true }
): SheetStateHolder {
    val sheetState: SheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = confirmValueChange
        )
    // The saver restores with skipPartiallyExpanded = true, matching skipPartiallyExpanded above, so a
    // restored sheet also has no half-expanded state.
    return rememberSaveable(
        saver = SheetStateHolder.Companion.saver(
            skipPartiallyExpanded = true,
            confirmValueChange = confirmValueChange,
            density = LocalDensity.current,
            skipHiddenState = false
        ),
        init = { SheetStateHolder(sheetState) }
    )
}

/**
 * Measures header, content and footer off-screen and reports their summed height;
 * the layout itself takes no space.
 */
@Composable
public fun MeasureWrapContentHeight(
    density: Density,
    onContentHeight: (Dp) -> Unit,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(Boolean) -> Unit
) {
    // With propagateMinConstraints off, the Box's minimum size is not forced onto the measuring
    // layout.
    Box(Modifier.wrapContentSize(), propagateMinConstraints = false) {
        // Subcomposition runs during measurement, so each root node emitted below (header, column,
        // footer) becomes its own measurable, each measured with the same incoming constraints.
        SubcomposeLayout { constraints ->
            val placeables = subcompose(Unit) {
                header?.invoke()
                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // True tells the content it is being composed only to be measured.
                    content(true)
                }
                footer?.invoke()
            }.map { it.measure(constraints) }
            // Heights are added, not maxed, because the pieces stack vertically: for example,
            // header 56px + content 300px + footer 80px gives 436px.
            var totalHeight = 0
            for (placeable in placeables) {
                totalHeight += placeable.height
            }
            // Converts with the density passed in, and the callback fires on every measure pass.
            onContentHeight(with(density) { totalHeight.toDp() })
            // A zero-size layout that places nothing, so the measured pieces never draw or take
            // space.
            layout(0, 0) {}
        }
    }
}

/**
 * Inverts hideGrabber into showGrabber and maps the close config one-to-one, keeping null as null
 * so no button is shown.
 */
@Composable
public fun TopBar(
    hideGrabber: Boolean,
    title: String?,
    subtitle: String?,
    content: (@Composable () -> Unit)?,
    closeButtonConfig: CloseButtonConfig?,
    modifier: Modifier = Modifier
) = DsModalNavigationBar(
    showGrabber = hideGrabber.not(),
    title = title,
    subtitle = subtitle,
    buttonConfig = if (closeButtonConfig != null) {
        // The lambda calls closeButtonConfig.onClose each time the button closes.
        ButtonCloseConfig(
            closeType = closeButtonConfig.closeType,
            onClose = { closeButtonConfig.onClose() }
        )
    } else {
        null
    },
    content = if (content != null) {
        { content() }
    } else {
        null
    },
    modifier = modifier
)

/**
 * Fills the whole screen on the theme background, and puts the snackbar host in the scaffold's
 * bottom bar slot.
 */
@Composable
public fun FullScreenContent(
    modifier: Modifier = Modifier,
    topBar: (@Composable () -> Unit)? = null,
    snackbarHost: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(Boolean) -> Unit
) = Scaffold(
    modifier = modifier.fillMaxSize(),
    containerColor = DsTheme.colors.background,
    topBar = {
        if (topBar != null) {
            topBar.invoke()
        }
    },
    bottomBar = {
        if (snackbarHost != null) {
            snackbarHost.invoke()
        }
    },
    content = { paddingValues ->
        Column(
            Modifier.padding(paddingValues),
            Arrangement.Top,
            Alignment.Start
        ) {
            content(false)
        }
    }
)

@Composable
public fun HugContent(
    topBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) = Column(
    Modifier,
    Arrangement.Top,
    Alignment.Start
) {
    topBar?.invoke()
    // weight with fill false lets the content shrink to the space left after both bars, so the
    // bars stay visible when content is tall, without stretching it when short.
    Column(
        Modifier.weight(1.0f, false),
        Arrangement.Top,
        Alignment.Start
    ) {
        content()
    }
    bottomBar?.invoke()
}

/**
 * Emits a theme bottom-padding spacer when hasSpacer is true and otherwise draws nothing.
 */
@Composable
public fun BottomBar(hasSpacer: Boolean, isLarge: Boolean, params: BottomBarParams?) {
    if (hasSpacer) {
        Spacer(
            Modifier.height(DsTheme.spacing.bottomPadding)
        )
    }
}
