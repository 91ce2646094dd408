/*
 * Declares a component that injects into a DKBindCardFragment, and a factory that builds it from
 * host dependencies, contexts, a resource id provider, the payment API and a debranding flag.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import com.yandex.payment.divkit.bind.DKBindCardFragment

interface BindCardComponent {
    interface Factory {
        fun create(
            divKitDeps: HostDependencies,
            contextThemeWrapper: ContextThemeWrapper,
            applicationContext: Context,
            application: Application,
            resIdProvider: ResIdProvider,
            paymentApi: PaymentFacade,
            enableDebranding: Boolean,
        ): BindCardComponent
    }

    fun inject(fragment: DKBindCardFragment)
}
