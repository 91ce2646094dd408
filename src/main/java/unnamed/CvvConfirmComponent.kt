/*
 * Dependency-injection component that fills a CvvConfirmFragment, built by a factory from host,
 * payment-launcher and payment-facade dependencies.
 */
package unnamed

import com.yandex.payment.divkit.cvv_confirm.CvvConfirmFragment

internal interface CvvConfirmComponent {

    fun inject(fragment: CvvConfirmFragment)

    interface Factory {
        fun create(
            deps: HostDependencies,
            payByCardCoordinator: PaymentLauncher,
            paymentApi: PaymentFacade,
        ): CvvConfirmComponent
    }
}
