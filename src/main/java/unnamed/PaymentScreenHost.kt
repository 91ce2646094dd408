/*
 * Host contract giving payment fragments view models, navigation, routing and a way to finish.
 */
package unnamed

import androidx.fragment.app.Fragment

interface PaymentScreenHost {
    fun <T> provideViewModel(fragment: Fragment, clazz: Class<T>): T

    val navigator: PaymentScreenActions
    val router: Navigation2
    fun finish()
}
