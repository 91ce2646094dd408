/*
 * Provider methods that wire the payment DivKit screen: the DivKit configuration, a parsing
 * environment that reports errors to analytics, the URI event channel and the ready-state
 * subjects. Several providers return the instance they are given under another interface, so one
 * UriEventChannel serves as both action source and filter, and one subject serves as both state
 * and observer. Each subject or channel provider creates a new instance per call.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.yandex.div.core.expression.variables.DivVariableController
import com.yandex.payment.divkit.SelectImageLoader
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.payment.divkit.di.ViewReadySubject
import com.yandex.payment.divkit.select.CvnViewReadySubject
import com.yandex.payment.divkit.usecases.FetchResultScreenUseCaseImpl
import com.yandex.xplat.payment.sdk.PaymentAnalyticsEvents

class PaymentModule {

    /**
     * Uses the exception's message as the event payload, falling back to its toString when the
     * message is null.
     */
    private fun reportError(exception: java.lang.Exception) {
        val events: PaymentAnalyticsEvents = com.yandex.xplat.payment.sdk.A.a.c()
        val message = exception.message ?: exception.toString()
        events.D(message).f()
    }

    /**
     * Turns visual errors on and tap beacons off, builds the logger from the CVN input listener,
     * view-ready notifier and event reporter, and takes "display" fonts from a separate typeface
     * provider.
     */
    fun provideDivKit(context: Context, enableDebranding: Boolean, actionHandler: ActionHandler, observer: CvnInputListener, viewObserver: ViewReadyNotifier, eventReporter: EventReporter): DivKitConfig {
        return DivKitConfig.Builder(SelectImageLoader(context, enableDebranding)).variableController(DivVariableController()).actionHandler(actionHandler).extension(DivExtensionHandler()).extension(WeightExtensionHandler()).logger(DivEventLogger(observer, viewObserver, eventReporter)).extension(PaymentExtensionHandler()).typefaceProvider(DivTypefaceProvider(context)).additionalTypefaceProviders(mapOf(Pair2.of("display", TypefaceProvider2(context)))).visualErrorsEnabled(true).tapBeaconsEnabled(false).build()
    }

    fun provideDivParsingEnvironment(): DivParsingEnvironment {
        // Every parsing error the environment reports goes to analytics through reportError.
        return DivParsingEnvironment({ exception -> reportError(exception) })
    }

    fun provideFlow(): UriEventChannel {
        return UriEventChannel()
    }

    fun provideActionHandler(actionFlow: UriFilter): ActionHandler {
        return FlowActionHandler(actionFlow)
    }

    /**
     * Returns the channel itself, so sending and filtering actions share one object.
     */
    fun provideActionSource(flow: UriEventChannel): UriFlowSource {
        return flow
    }

    fun provideActionFlow(flow: UriEventChannel): UriFilter {
        return flow
    }

    fun provideAppContext(application: Application): Context {
        return application.applicationContext
    }

    fun provideCvnReadyState(subject: CvnViewReadySubject): CvnReadyState {
        return subject
    }

    fun provideCvnReadyObserver(subject: CvnViewReadySubject): CvnInputListener {
        return subject
    }

    fun provideCvnViewReadySubject(): CvnViewReadySubject {
        return CvnViewReadySubject()
    }

    fun provideFetchResultScreenUseCase(assetReader: JsonAssetReader, loadUseCase: LoadUseCase, divParsingEnvironment: DivParsingEnvironment): ResultScreenUseCase {
        return FetchResultScreenUseCaseImpl(assetReader, loadUseCase, divParsingEnvironment)
    }

    fun provideFetchResultScreenAdapter(fetchResultScreenUseCase: ResultScreenUseCase): ComponentHolder {
        return ResultScreenHolder(fetchResultScreenUseCase)
    }

    fun provideViewReadyState(subject: ViewReadySubject): ClickBindable {
        return subject
    }

    fun provideViewReadyObserver(subject: ViewReadySubject): ViewReadyNotifier {
        return subject
    }

    fun provideViewReadySubject(): ViewReadySubject {
        return ViewReadySubject()
    }
}
