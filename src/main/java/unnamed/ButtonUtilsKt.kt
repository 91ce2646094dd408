/*
 * Supplies a press-scale animation state for buttons and a modifier that replaces content
 * semantics while a loading indicator shows. The press animation passes a 70 ms tween and a 250 ms
 * tween from the two private helpers, along with a 0.95 scale and 70.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import com.yx360.design.compose.atoms.utils.animateScaleAsPressState

@Composable
internal fun animateButtonPressAsState(
   interactionSource: InteractionHandler
): Holder<ButtonInteraction> {
   val animateScaleAsPressState = animateScaleAsPressState(
      interactionSource,
      fastSpring(),
      slowSpring(),
      0.95f,
      70
   )
   return animateScaleAsPressState
}

/**
 * While the loading indicator is shown with a description, replaces the content semantics
 * with that description.
 */
internal fun Modifier.withLoadingSemantics(
   loadingIndicator: Boolean,
   loadingContentDescription: String?
): Modifier {
   // Both conditions must hold; otherwise plain Modifier is chained, which adds nothing.
   val modifier = if (loadingIndicator && loadingContentDescription != null) {
      // Clearing drops the children's semantics, so only the loading description is exposed.
      Modifier.clearAndSetSemantics {
         SemanticsPropertiesKt.Q(this, loadingContentDescription)
         SemanticsPropertiesKt.X(this, SemanticsRole.loading)
         SemanticsPropertiesKt.k(this)
      }
   } else {
      Modifier
   }
   return then(
      other = modifier
   )
}

private fun <T> fastSpring(): TweenSpec<T> {
   return TweenSpec<T>(
      durationMillis = 70,
      delayMillis = 0,
      easing = ColorPalette2.darkRed
   )
}

private fun <T> slowSpring(): TweenSpec<T> {
   return TweenSpec<T>(
      durationMillis = 250,
      delayMillis = 0,
      easing = ColorPalette2.darkRed
   )
}
