package unnamed

/**
 * Asks the app for the AppMetrica identifiers, for the Mob SDK.
 */
interface MetricaDataProvider {
    suspend fun requestMetricaData(): MetricaData
}
