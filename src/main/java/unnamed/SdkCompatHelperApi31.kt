package unnamed

import android.content.Context
import androidx.annotation.RequiresApi

/**
 * SdkCompatHelper's API 31 branch: the font weight adjustment the user set in the system
 * settings (Configuration.fontWeightAdjustment, added in API 31).
 */
@RequiresApi(31)
internal object SdkCompatHelperApi31 {
    fun getFlags(context: Context): Int = context.resources.configuration.fontWeightAdjustment
}
