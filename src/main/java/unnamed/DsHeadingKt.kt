package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.yx360.design.compose.atoms.DsHeading

/**
 * Component for handling title data.
 *
 * @param title Main title.
 * @param subtitle Secondary title.
 * @param size Default is `Md`.
 * @param align Default is `start`.
 * @param titleColor Color for Main title.
 * @param titleMaxLines Maximum number of lines taken by Main title.
 * @param subtitleColor Color for Secondary title.
 * @param subtitleMaxLines Maximum number of lines taken by Secondary title.
 * @param overflowMax How the Main title is cut when it exceeds [titleMaxLines].
 * @param content Content after the title block.
 */
@Composable
fun DsHeading(
  title: String,
  modifier: Modifier = Modifier,
  subtitle: String? = null,
  size: DsHeading.Size = DsHeading.Size.Md,
  align: DsHeading.Align = DsHeading.Align.Start,
  titleColor: Color = DsTheme.colors.textPrimary,
  titleMaxLines: Int = Int.MAX_VALUE,
  subtitleColor: Color = DsTheme.colors.textSecondary,
  subtitleMaxLines: Int = Int.MAX_VALUE,
  overflowMax: TextOverflow = TextOverflow.Clip,
  content: (@Composable () -> Unit)? = null,
) {
  // Subtitle styles come in two tiers: Xl through Sm share subtitleLarge, while Xs and Xxs share
  // subtitleSmall.
  val subtitleStyle = when (size) {
    DsHeading.Size.Xl,
    DsHeading.Size.Lg,
    DsHeading.Size.Md,
    DsHeading.Size.Sm -> DsTheme.typography.subtitleLarge
    DsHeading.Size.Xs,
    DsHeading.Size.Xxs -> DsTheme.typography.subtitleSmall
  }
  // Each size maps one to one to its own heading style, unlike the subtitle.
  val titleStyle = when (size) {
    DsHeading.Size.Xl -> DsTheme.typography.headingXl
    DsHeading.Size.Lg -> DsTheme.typography.headingLg
    DsHeading.Size.Md -> DsTheme.typography.headingMd
    DsHeading.Size.Sm -> DsTheme.typography.headingSm
    DsHeading.Size.Xs -> DsTheme.typography.headingXs
    DsHeading.Size.Xxs -> DsTheme.typography.headingXxs
  }
  // Align only sets text alignment inside the column. The row itself is always arranged from the
  // start.
  val textAlign = when (align) {
    DsHeading.Align.Start -> TextAlign.Start
    DsHeading.Align.Center -> TextAlign.Center
  }

  // Padding comes before fillMaxWidth, so it sits outside the filled width. Text gets the parent
  // width minus both horizontal paddings.
  Row(
    modifier = modifier
      .padding(
        start = DsTheme.spacing.horizontalPadding,
        top = DsTheme.spacing.topPadding,
        end = DsTheme.spacing.horizontalPadding,
        bottom = DsTheme.spacing.bottomPadding,
      )
      .fillMaxWidth()
      // The whole row is announced as one heading.
      .semantics(mergeDescendants = true) { heading() },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // weight(1f) gives the text column whatever width content leaves over. Long titles wrap
    // instead of pushing content out of the row.
    Column(modifier = Modifier.weight(1f)) {
      Text(
        text = title,
        modifier = Modifier.fillMaxWidth(),
        color = titleColor,
        textAlign = textAlign,
        overflow = overflowMax,
        maxLines = titleMaxLines,
        style = titleStyle,
      )
      // The spacer is added only with a subtitle, so a title on its own has no trailing gap.
      if (subtitle != null) {
        Spacer(Modifier.height(DsTheme.spacing.textSpacing))
        Text(
          text = subtitle,
          modifier = Modifier.fillMaxWidth(),
          color = subtitleColor,
          textAlign = textAlign,
          maxLines = subtitleMaxLines,
          style = subtitleStyle,
        )
      }
    }
    // When content is null, the text column takes the whole row and no gap is added.
    if (content != null) {
      Spacer(Modifier.width(DsTheme.spacing.horizontalPadding))
      content()
    }
  }
}
