/*
 * Declares a callback that receives a DKResultFragment, plus a factory that builds such a handler
 * from host dependencies, a themed context, the application context and the Application.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import com.yandex.payment.divkit.results.DKResultFragment

interface ResultFragmentHandler {
    fun handleResult(fragment: DKResultFragment)

    interface ResultHandlerFactory {
        fun create(
            divKitDeps: HostDependencies,
            contextThemeWrapper: ContextThemeWrapper,
            applicationContext: Context,
            application: Application
        ): ResultFragmentHandler
    }
}
