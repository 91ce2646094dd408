package unnamed

import android.app.Application
import android.content.Context

/** The Application behind a context, when there is one. */
fun Context.getApplication(): Application? = applicationContext as? Application
