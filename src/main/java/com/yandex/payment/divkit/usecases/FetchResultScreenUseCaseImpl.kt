/*
 * Builds the DivData for the result screen, either through a LoadUseCase that falls back to a
 * bundled JSON asset, or straight from that asset. The first result from the load path is cached
 * in divData, and later calls of either path return it. The asset is read on the injected context,
 * which is IO by default.
 */
package com.yandex.payment.divkit.usecases

import com.yandex.div2.DivData
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonAssetReader
import unnamed.DivCardParams
import unnamed.DivParsingEnvironment
import unnamed.ResultScreenUseCase
import unnamed.TemplateCardPair

class FetchResultScreenUseCaseImpl(
    private val assetReader: JsonAssetReader,
    private val loadUseCase: LoadUseCase,
    private val divParsingEnvironment: DivParsingEnvironment,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ResultScreenUseCase {

    /**
     * Set only by the non-forced branch; once set, both branches return it without loading or
     * parsing again.
     */
    private var divData: DivData? = null

    override suspend fun fetch(forcePredefine: Boolean): DivData {
        val cardParams = DivCardParams(DivCardForAnalytics.RESULT)
        if (forcePredefine) {
            divData?.let { return it }
            // The predefined screen is built on every call and not cached.
            val pair = createFromPredefine()
            // Templates go into the environment before the card is parsed with that same
            // environment.
            divParsingEnvironment.parseTemplates(pair.templates)
            return DivData.fromJson(divParsingEnvironment, pair.cards)
        } else {
            return divData
                ?: return loadUseCase.loadOrGetPredefine(divParsingEnvironment, cardParams) { createFromPredefine() }
                    .also { divData = it }
        }
    }

    private suspend fun createFromPredefine(): TemplateCardPair {
        val obj = withContext(coroutineContext) {
            assetReader.read("result_screen.json")
        }
        // The asset must hold both "templates" and "card" objects; getJSONObject throws if either
        // is missing.
        val templates = obj.getJSONObject("templates")
        val card = obj.getJSONObject("card")
        return TemplateCardPair(templates, card)
    }
}
