/*
 * Holds a reusable composable that shows a fixed drawable as a decorative image; because
 * contentDescription is null, accessibility services skip it.
 */
package unnamed

import com.yango.driver.beta.R

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object EmptyFolderComposables {
    val emptyFolderIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.__carousel_share_icon),
            contentDescription = null,
        )
    }
}
