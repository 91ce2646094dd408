/*
 * Declares what a host implements to hand its Android Context and nine other service objects to
 * consuming code; each implementation decides whether a call returns a shared or a new instance.
 */
package unnamed

import android.content.Context

interface HostDependencies {

    fun getHostContext(): Context

    fun getResourceLoader(): RenderApi

    fun getImageLoader(): DivParsingEnvironment

    fun getLogger(): HostLogger

    fun getSchedulerProvider(): StringResolver

    fun getNetworkClient(): NetworkClient

    fun getPreferenceStore(): UriFlowSource

    fun getAnalyticsTracker(): ClickBindable

    fun getViewModelProvider(): PaymentEventReporter

    fun getNavigationRouter(): ComponentHolder
}
