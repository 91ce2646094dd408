/*
 * Declares the payment SDK component, which provides HostDependencies, together with a nested
 * Factory. The factory builds the component from the themed context, application, merchant, payer,
 * reporters, build config, token provider and a debranding flag.
 */
package unnamed

import android.app.Application
import android.view.ContextThemeWrapper
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig

internal interface PaymentSdkComponent : HostDependencies {

    interface Factory {
        fun create(
            contextThemeWrapper: ContextThemeWrapper,
            application: Application,
            merchant: Merchant,
            payer: Payer,
            analyticsReporter: PaymentEventReporter,
            libraryBuildConfig: LibraryBuildConfig,
            authTokenProvider: AuthTokenProvider,
            enableDebranding: Boolean
        ): PaymentSdkComponent
    }
}
