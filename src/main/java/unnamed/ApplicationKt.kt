/*
 * Walks a Context and its chain of base contexts until it reaches the Application, or yields null
 * if the chain ends without one.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

val Context.application: Application?
    get() = findApplication(this)

private fun findApplication(context: Context?): Application? = when (context) {
    is Application -> context
    is ContextWrapper -> {
        findApplication(context.baseContext)
    }

    else -> null
}
