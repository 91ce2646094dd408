/*
 * Serves three Flutter method-channel calls (address suggestions, resolving a suggestion's uri and
 * reverse search at a point) with the map search library, and replies with plain maps and lists.
 * onMethodCall checks the arguments and then starts a coroutine in the given scope. That coroutine
 * awaits one of three suspend wrappers, each of which turns a listener-based search session into a
 * single result bounded by a 15 s timeout. Found objects are flattened by toResultMap, and only
 * the first one that yields a map is returned. The three calls share one lazily created search
 * manager and one set of search options.
 */
package com.yandex.mobile.drive.map.geocoder

import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.search.Address
import com.yandex.mapkit.search.BusinessObjectMetadata
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.RoutePointMetadata
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.Session
import com.yandex.mapkit.search.Snippet
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestResponse
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.ToponymObjectMetadata
import com.yandex.runtime.Error
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.GeoPoint2
import unnamed.getIntOrNull
import unnamed.getOrNull
import unnamed.parseGeoPoint
import unnamed.toPoint
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AddressHandler(
    private val scope: CoroutineScope,
) : MethodChannel.MethodCallHandler {
    /**
     * Created on the first request that opens a session; the lazy initializer is not synchronized.
     */
    private val searchManager: SearchManager by lazy(LazyThreadSafetyMode.NONE) {
        createSearchManager()
    }

    /**
     * Asks for route-point snippets, which is what lets toResultMap read RoutePointMetadata from
     * resolve and search results.
     */
    private val searchOptions = SearchOptions()
        .setSnippets(Snippet.ROUTE_POINT.value)

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        when (call.method) {
            "getAddressSuggests" -> {
                val text = call.getOrNull<String>("text")
                // The point is parsed from the whole argument map, so the coordinates sit beside
                // "text" rather than under their own key.
                val point = (call.arguments as? Map<String, Any>)
                    ?.let(::parseGeoPoint)

                if (point == null || text == null) {
                    result.replyInvalidInput()
                } else {
                  scope.launch {
                      // A timeout gives null and a suggest error gives an empty list, and both
                      // reach Flutter as an empty list.
                      val items = (requestSuggestion(point, text) ?: emptyList()).map {
                          hashMapOf(
                              "title" to it.title.text,
                              "subtitle" to it.subtitle?.text,
                              "hint" to it.distance?.text,
                              "action" to when (it.action) {
                                  SuggestItem.Action.SEARCH -> "search"
                                  SuggestItem.Action.SUBSTITUTE -> "substitute"
                                  else -> null
                              },
                              "uri" to it.uri
                          )
                      }

                      result.success(items)
                  }
                }
            }

            "resolveAddress" -> {
                val uri = call.getOrNull<String>("uri")

                if (uri == null) {
                    result.replyInvalidInput()
                } else {
                    scope.launch {
                        val resolved = resolveFirst(uri)
                        // Takes the first child that has an object and a point. If every child
                        // fails, or on timeout or error, Flutter receives null.
                        val output = resolved?.firstNotNullOfOrNull {
                            it.toResultMap()
                        }
                        result.success(output)
                    }
                }
            }

            "searchAddress" -> {
                val zoom = call.getIntOrNull("zoom")
                val point = (call.arguments as? Map<String, Any>)
                    ?.let(::parseGeoPoint)

                if (point == null) {
                    result.replyInvalidInput()
                } else {
                    scope.launch {
                        // When "zoom" is absent or not an int, zoom 19 is used.
                        val found = search(point, zoom ?: 19)
                        val top = found?.firstNotNullOfOrNull { it.toResultMap() }
                        result.success(top)
                    }
                }
            }
        }
    }

    private fun MethodChannel.Result.replyInvalidInput() {
        // Fixed error code with no message or details; Flutter callers tell bad arguments apart by
        // this code alone.
        error("invalid_input", null, null)
    }

    /**
     * Returns null for an item with no object or no point geometry, so callers can skip it. The
     * subtitle falls back from the formatted address to the short address and then to the title.
     * For example, a business with no address metadata and a null description gets its name as
     * both title and subtitle.
     */
    private fun GeoObjectCollection.Item.toResultMap(): HashMap<String, Any?>? {
        val geoObject = obj ?: return null

        val address = findAddress(geoObject)
        val full = address?.formattedAddress ?: getShortAddress(geoObject)

        val context = geoObject.metadataContainer
            .getItem(RoutePointMetadata::class.java)
            ?.routePointContext

        val point = geoObject.geometry.firstNotNullOfOrNull { it.point } ?: return null

        val title = geoObject.name

        return hashMapOf(
            "title" to title,
            "subtitle" to (full ?: title),
            "context" to context,
            "lat" to point.latitude,
            "lon" to point.longitude,
        )
    }

    /**
     * Toponyms keep their address in toponym metadata and businesses keep it in business metadata,
     * so the lookup follows isToponym.
     */
    private fun findAddress(geoObject: GeoObject): Address? {
        return if (geoObject.isToponym) {
            geoObject.metadataContainer.getItem(ToponymObjectMetadata::class.java)?.address
        } else {
            geoObject.metadataContainer.getItem(BusinessObjectMetadata::class.java)?.address
        }
    }

    /**
     * For a toponym the name serves as the short address; for any other object the description
     * text is used.
     */
    private fun getShortAddress(geoObject: GeoObject): String? {
        return if (geoObject.isToponym) {
            geoObject.name
        } else {
            geoObject.descriptionText
        }
    }

    /**
     * An object counts as a toponym exactly when it carries toponym metadata.
     */
    private val GeoObject.isToponym
        get() = metadataContainer.getItem(ToponymObjectMetadata::class.java) != null

    private suspend fun requestSuggestion(
        center: GeoPoint2,
        query: String
    ): List<SuggestItem>? = withTimeoutOrNull(15_000L) {
        // Waits at most 15 s. On timeout the wait is cancelled, the handler below resets the
        // suggest session and null is returned.
        suspendCancellableCoroutine<List<SuggestItem>?> { continuation ->
            val session = searchManager.createSuggestSession()
            // The bounding box comes from the centre point alone, so suggestions are ranked around
            // the caller's position.
            session.suggest(
                query,
                BoundingBoxHelper.getBounds(center.toPoint()),
                SuggestOptions(),
                object : SuggestSession.SuggestListener {
                    override fun onError(error: Error) {
                        continuation.resume(emptyList())
                    }

                    // Items without a uri are dropped, which keeps every suggestion sent to
                    // Flutter resolvable through "resolveAddress".
                    override fun onResponse(suggest: SuggestResponse) {
                        continuation.resume(
                            suggest.items.asSequence().filter { it.uri != null }.toList()
                        )
                    }
                }
            )

            continuation.invokeOnCancellation { session.reset() }
        }
    }

    private suspend fun resolveFirst(uri: String): List<GeoObjectCollection.Item>? = withTimeoutOrNull(15_000L) {
        suspendCancellableCoroutine<List<GeoObjectCollection.Item>?> { continuation ->
            val session = searchManager.resolveURI(
                uri,
                searchOptions,
                object : Session.SearchListener {
                    // Resumes with null here, whereas search resumes with an empty list on error.
                    // For both callers the outcome is the same: a null reply.
                    override fun onSearchError(error: Error) {
                        continuation.resume(null)
                    }

                    override fun onSearchResponse(response: Response) {
                        continuation.resume(response.collection.children)
                    }
                }
            )

            // Registered after the request has been issued, so a timeout during the wait stops the
            // pending resolve.
            continuation.invokeOnCancellation { session.cancel() }
        }
    }

    /**
     * Reverse search: it submits the point itself, not a text query, at the requested zoom.
     */
    private suspend fun search(center: GeoPoint2, zoom: Int): List<GeoObjectCollection.Item>? = withTimeoutOrNull(15_000L) {
        suspendCancellableCoroutine<List<GeoObjectCollection.Item>?> { continuation ->
            val session = searchManager.submit(
                center.toPoint(),
                zoom,
                searchOptions,
                object : Session.SearchListener {
                    override fun onSearchError(error: Error) {
                        continuation.resume(emptyList())
                    }

                    override fun onSearchResponse(response: Response) {
                        continuation.resume(response.collection.children)
                    }
                }
            )

            continuation.invokeOnCancellation { session.cancel() }
        }
    }

    private fun createSearchManager(): SearchManager {
        // COMBINED is the manager type that backs every session this handler opens.
        val type = SearchManagerType.COMBINED
        return SearchFactory.getInstance().createSearchManager(type)
    }
}
