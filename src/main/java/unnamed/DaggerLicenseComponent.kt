/*
 * Builds the licence screen's dependencies by hand and hands them to the fragment in inject. Each
 * component makes one URI channel and shares it: the action handler is built over it, the fragment
 * receives it, and the layout configuration wraps that same handler. The view model factory is
 * built again on every inject, over a load use case whose repository reaches the layout server
 * through Retrofit.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import com.yandex.div.core.DivConfiguration
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.payment.divkit.license.DKLicenseFragment
import com.yandex.payment.divkit.repository.DivKitRepositoryImpl
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * The licence screen's object graph (what Dagger would generate for it): one URL channel shared by
 * the layout's action handler and the screen, the layout configuration, and the view model factory
 * over the licence use case (layout server, or the bundled layout).
 */
internal class DaggerLicenseComponent private constructor(
    private val dependencies: LegalDetailsFragmentDependencies,
    private val applicationContext: Context,
    private val events: PaddingProvider,
) {
    private val uriChannel = UriEventChannel()
    private val actionHandler = LicenseDivActionHandler(uriChannel)
    private val divConfiguration = DivConfiguration(actionHandler)

    /**
     * With no layout server URL, the repository throws IllegalStateException on every load instead
     * of failing here, so the component can still be built.
     */
    private fun divRepository(): DivRepository {
        val url = PaymentBackendSettings.divkitUrl
            ?: return object : DivRepository {
                override suspend fun load(params: JSONObject): JSONObject =
                    throw IllegalStateException("No layout server is set")
            }
        val api = Retrofit.Builder().baseUrl(url).client(OkHttpClient()).build().create(RenderApi::class.java)
        return DivKitRepositoryImpl(api, dependencies.eventReporter())
    }

    /**
     * Each call creates a new repository, Retrofit service and OkHttpClient.
     */
    private fun viewModelFactory(): LicenseHandler {
        val factory = LicenseFactory()
        val loadUseCase = LoadUseCase(divRepository(), dependencies.eventReporter())
        val fetch = factory.createFetchLicenseUseCase(
            AssetReaderImpl(applicationContext),
            dependencies.resourceProvider(),
            loadUseCase,
            events,
        )
        return factory.createLicenseHandler(fetch, dependencies.eventReporter())
    }

    /**
     * The fragment gets the same channel and handler instances that the layout configuration uses.
     */
    fun inject(fragment: DKLicenseFragment) {
        fragment.actionFlowReceiver = uriChannel
        fragment.viewModelFactory = viewModelFactory()
        fragment.divConfiguration = divConfiguration
        fragment.divActionHandler = actionHandler
    }

    class Factory {
        /**
         * A null dependencies argument fails here with IllegalArgumentException, and only the
         * dependencies, application context and events are kept.
         */
        fun create(
            legalDetailsFragmentDependencies: LegalDetailsFragmentDependencies?,
            activity: Activity,
            applicationContext: Context,
            application: Application,
            events: PaddingProvider,
        ): DaggerLicenseComponent = DaggerLicenseComponent(
            requireNotNull(legalDetailsFragmentDependencies) { "No LegalDetailsFragmentDependencies for the licence screen" },
            applicationContext,
            events,
        )
    }

    companion object {
        fun factory(): Factory = Factory()
    }
}
