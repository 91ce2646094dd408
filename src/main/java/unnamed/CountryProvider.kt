package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The country the device is in, as it changes: a success with its ISO code or a failure.
 */
interface CountryProvider {
    fun countryInfoFlow(): Flow<SdkResult>
}
