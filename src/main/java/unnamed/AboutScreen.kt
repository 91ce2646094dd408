/*
 * Draws a scrolling column, centred horizontally, under a top bar whose back click calls onBack.
 * Each row reports its click through a callback the caller passes, so the screen keeps no state of
 * its own except the scroll position. The header comes first, then the link rows, then the
 * optional rows, then the year.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yango.driver.beta.R
import com.yandex.messaging.ui.about.AboutUrlItem
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults

/**
 * The about screen (AboutAppComposeFragment calls it; the first commit does not hold it): a top bar
 * with back, the header with the logo and the version, a row per [AboutUrlItem], the uuid and the
 * device id rows once the hidden options are shown (a click hands the value on), and the build year.
 */
@Composable
internal fun AboutScreen(
    onBack: () -> Unit,
    onUrl: (AboutUrlItem) -> Unit,
    onLogo: () -> Unit,
    onUuidClick: (String) -> Unit,
    onIdClick: (String) -> Unit,
    onVersionClick: (String) -> Unit,
    versionFullText: String,
    showHiddenOptions: Boolean,
    uuid: String,
    id: String,
    buildYear: String,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's innerPadding is applied to the column so the content starts below the top bar
    // instead of under it.
    Scaffold(
        modifier = modifier,
        topBar = {
            DsTopBar(DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot.None, null, onBackClick = onBack)
        },
    ) { innerPadding ->
        Column(
            Modifier.padding(innerPadding).fillMaxWidth().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header gets the logo and version callbacks with versionFullText; what it draws
            // and when it calls them is decided in its own code.
            AboutAppHeaderSection(onLogo, onVersionClick, versionFullText)
            // There is one row per enum entry, in declaration order, and a tap passes that entry
            // to onUrl, so a new entry adds a row with no change here.
            AboutUrlItem.entries.forEach { item ->
                ListItems.renderWithIcon(
                    ListItemText.Title(stringResource(item.titleRes)),
                    StartSlot.None,
                    ListItemContent.ChevronModel(),
                    action = { onUrl(item) },
                )
            }
            // When showHiddenOptions is false neither row is composed at all, though uuid and id
            // are still passed in.
            if (showHiddenOptions) {
                // The uuid value itself is the title and the label is the subtitle; its trailing
                // content is null, unlike the chevron on link rows, and a tap hands the same
                // string to onUuidClick.
                ListItems.renderWithIcon(
                    ListItemText.Title(uuid),
                    StartSlot.None,
                    null,
                    subtitle = ListItemText.Subtitle(stringResource(R.string.messaging_about_uuid)),
                    action = { onUuidClick(uuid) },
                )
                // This is built the same way as the uuid row, with the device id as title and
                // onIdClick as the action.
                ListItems.renderWithIcon(
                    ListItemText.Title(id),
                    StartSlot.None,
                    null,
                    subtitle = ListItemText.Subtitle(stringResource(R.string.messaging_about_device_id)),
                    action = { onIdClick(id) },
                )
            }
            // buildYear is shown exactly as given, as the last item of the column.
            Text(
                buildYear,
                Modifier.padding(DsTheme.spacing.medium),
                color = DsTheme.colors.textSecondary,
                style = DsTheme.typography.caption,
            )
        }
    }
}
