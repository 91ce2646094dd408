/*
 * Turns the bank list into the request's data and hands it, with the bank-select card's analytics
 * tag, to LoadUseCase.loadOrGetPredefine together with a fallback lambda that builds the bundled
 * layout. The fallback reads the asset off the calling dispatcher and splits it into its template
 * and card parts. The class keeps no state between calls, so each call builds its data afresh.
 */
package com.yandex.payment.divkit.usecases

import com.yandex.div2.DivData
import com.yandex.payment.divkit.common.LoadUseCase
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.JsonAssetReader
import unnamed.DivCardParams
import unnamed.DivParsingEnvironment
import unnamed.FetchSbpScreenUseCase
import unnamed.SbpBankItem
import unnamed.StringResolver
import unnamed.TemplateCardPair

/**
 * The SBP bank list's layout: from the layout server (the banks and whether SBP is supported go
 * in the request's data), or the layout bundled with the app when the server's cannot be had.
 */
internal class FetchSbpScreenUseCaseImpl(
    private val assetReader: JsonAssetReader,
    private val resourceProvider: StringResolver,
    private val loadUseCase: LoadUseCase,
) : FetchSbpScreenUseCase {

    /**
     * Banks keep the order of the given list, because map preserves order; an empty list gives an
     * empty "banks" array.
     */
    override suspend fun buildBanksDiv(
        banks: List<SbpBankItem>,
        isSupported: Boolean,
        parsingEnvironment: DivParsingEnvironment,
    ): DivData {
        // Each bank becomes one JSON object under fixed keys, so a layout that binds to these keys
        // must change with them.
        val data = JSONObject()
            .put("is_supported", isSupported)
            .put("banks", JSONArray(banks.map { bank ->
                JSONObject()
                    .put("name", bank.name)
                    .put("logo", bank.logoUri)
                    .put("scheme", bank.scheme)
                    .put("last_used", bank.isLastUsedBank)
                    .put("need_install", bank.needInstallApp)
            }))
        return loadUseCase.loadOrGetPredefine(parsingEnvironment, DivCardParams(DivCardForAnalytics.BANK_SELECT, arg = data)) {
            // The asset is read on Dispatchers.IO, so the disk read does not block the coroutine's
            // own dispatcher.
            val obj = withContext(Dispatchers.IO) { assetReader.read(PREDEFINED) }
            // getJSONObject throws JSONException when the asset lacks "templates" or "card".
            TemplateCardPair(obj.getJSONObject("templates"), obj.getJSONObject("card"))
        }
    }

    private companion object {
        const val PREDEFINED = "sbp_screen.json"
    }
}
