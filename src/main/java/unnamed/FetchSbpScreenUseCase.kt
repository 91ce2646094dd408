package unnamed

import com.yandex.div2.DivData

/**
 * Builds the DivKit SBP screen's bank list layout from the banks to pick from (SbpDivKitModule hands
 * it to the screen's model as FetchSbpScreenUseCase, the model reads it as its DivKit use case).
 */
internal interface FetchSbpScreenUseCase {
    suspend fun buildBanksDiv(banks: List<SbpBankItem>, isSupported: Boolean, parsingEnvironment: DivParsingEnvironment): DivData
}

/** A layout and the variables (name, value) to set on it when it is shown. */
internal class DivDataWithVariables(val divData: DivData, val variables: List<Pair<String, String>>)
