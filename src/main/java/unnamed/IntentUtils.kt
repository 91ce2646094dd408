/*
 * Builds an explicit intent for the target class; extras are copied in only when a bundle is
 * given.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Intents to the app's own screens.
 */
object IntentUtils {
    fun createIntent(context: Context, target: Class<*>, extras: Bundle?): Intent =
        Intent(context, target).also { intent -> extras?.let { intent.putExtras(it) } }
}
