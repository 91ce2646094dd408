package com.yandex.payment.divkit.usecases

import com.yandex.div2.DivData
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonAssetReader
import unnamed.DivCardParams
import unnamed.DivParsingEnvironment
import unnamed.FetchLicenseUseCase
import unnamed.PaddingProvider
import unnamed.StringResolver
import unnamed.TemplateCardPair

/**
 * The licence (legal agreement) screen's layout: from the layout server, or the layout bundled
 * with the app when the server's cannot be had (as the result screen's use case does).
 */
class FetchLicenseUseCaseImpl(
    private val assetReader: JsonAssetReader,
    private val resourceProvider: StringResolver,
    private val loadUseCase: LoadUseCase,
    private val resIdProvider: PaddingProvider,
) : FetchLicenseUseCase {

    override suspend fun load(parsingEnvironment: DivParsingEnvironment): DivData =
        loadUseCase.loadOrGetPredefine(parsingEnvironment, DivCardParams(DivCardForAnalytics.SBP_LICENSE)) {
            createFromPredefine()
        }

    private suspend fun createFromPredefine(): TemplateCardPair {
        val obj = withContext(Dispatchers.IO) { assetReader.read(PREDEFINED) }
        return TemplateCardPair(obj.getJSONObject("templates"), obj.getJSONObject("card"))
    }

    private companion object {
        const val PREDEFINED = "license_screen.json"
    }
}
