package unnamed

import com.yandex.div2.DivData

/** Loads the licence screen's layout, its templates going into the given environment. */
interface FetchLicenseUseCase {
    suspend fun load(parsingEnvironment: DivParsingEnvironment): DivData
}
