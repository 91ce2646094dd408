package com.yandex.payment.divkit.usecases

import com.yandex.div2.DivData
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.JsonAssetReader
import unnamed.DivCardParams
import unnamed.FetchExitScreenUseCase
import unnamed.DivParsingEnvironment
import unnamed.IntBounds
import unnamed.StringResolver
import unnamed.TemplateCardPair

/**
 * The exit screen's layout: asked of the layout server with whether the payment is under way, or
 * the layout bundled with the app when the server's cannot be had (as the licence screen's use case does).
 */
class FetchExitScreenUseCaseImpl(
    private val assetReader: JsonAssetReader,
    private val resourceProvider: StringResolver,
    private val resIdProvider: IntBounds,
    private val loadUseCase: LoadUseCase,
) : FetchExitScreenUseCase {

    override suspend fun loadDivData(isPaymentContext: Boolean, parsingEnvironment: DivParsingEnvironment): DivData =
        loadUseCase.loadOrGetPredefine(
            parsingEnvironment,
            DivCardParams(DivCardForAnalytics.EXIT, arg = JSONObject().put(IS_PAYMENT, isPaymentContext)),
        ) {
            createFromPredefine()
        }

    private suspend fun createFromPredefine(): TemplateCardPair {
        val obj = withContext(Dispatchers.IO) { assetReader.read(PREDEFINED) }
        return TemplateCardPair(obj.getJSONObject("templates"), obj.getJSONObject("card"))
    }

    private companion object {
        const val PREDEFINED = "exit_screen.json"
        const val IS_PAYMENT = "exit_screen_is_payment"
    }
}
