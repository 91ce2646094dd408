/*
 * Builds, from a bound Activity, a component that supplies a component store and an intent
 * factory.
 */
package unnamed

import android.app.Activity

interface ActivityComponent {
    interface Builder {
        fun setActivity(activity: Activity): Builder
        fun build(): ActivityComponent
    }

    fun getViewModelFactory(): ComponentStore
    fun getRouter(): AuthIntentFactory
}
