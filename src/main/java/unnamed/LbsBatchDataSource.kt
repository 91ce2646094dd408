package unnamed

import io.reactivex.Single

/** Resolves a batch of LBS requests, each under its tag, into one location per tag (or none). */
internal interface LbsBatchDataSource {
    fun fetchLocations(data: Map<String, LbsRequestData>): Single<Map<String, LocationFix?>>
}
