/*
 * Builds attribute maps for network events from a MobCallState's parameters, renaming snake_case
 * parameter keys to camelCase attribute names. Each builder picks its own subset of keys, and
 * putIfNotNull drops any key whose parameter is missing or null, so a map can come back empty. The
 * connection, DNS and proxy builders always add the caller's deltaTime as duration, which makes it
 * their only guaranteed entry.
 */
package unnamed

/**
 * If only request_host and retry_number are present, this yields a map with just host and
 * retryNumber.
 */
fun MobCallState.requestAttributes(): Map<String, Any> = buildMap {
    putIfNotNull("host", parameters["request_host"])
    putIfNotNull("path", parameters["request_path"])
    putIfNotNull("kind", parameters["request_kind"])
    putIfNotNull("localQueueDuration", parameters["local_queue_time"])
    putIfNotNull("localId", parameters["local_id"])
    putIfNotNull("retryNumber", parameters["retry_number"])
    putIfNotNull("totalDuration", parameters["total_duration"])
}

fun MobCallState.errorAttributes(): Map<String, Any> = buildMap {
    putIfNotNull("errorDomain", parameters["error_domain"])
    putIfNotNull("errorDescription", parameters["error_description"])
}

fun MobCallState.connectionAttributes(deltaTime: Long): Map<String, Any> = buildMap {
    put("duration", deltaTime)
    putIfNotNull("ip", parameters["connection_ip"])
}

fun MobCallState.dnsAttributes(deltaTime: Long): Map<String, Any> = buildMap {
    put("duration", deltaTime)
    putIfNotNull("host", parameters["dns_domain"])
    putIfNotNull("ip", parameters["dns_ip"])
}

/**
 * Combines the request keys with the error domain and description, plus the HTTP code and trace
 * id.
 */
fun MobCallState.requestFailureAttributes(): Map<String, Any> = buildMap {
    putIfNotNull("host", parameters["request_host"])
    putIfNotNull("path", parameters["request_path"])
    putIfNotNull("kind", parameters["request_kind"])
    putIfNotNull("errorDomain", parameters["error_domain"])
    putIfNotNull("errorDescription", parameters["error_description"])
    putIfNotNull("localQueueDuration", parameters["local_queue_time"])
    putIfNotNull("localId", parameters["local_id"])
    putIfNotNull("httpCode", parameters["response_code"])
    putIfNotNull("retryNumber", parameters["retry_number"])
    putIfNotNull("totalDuration", parameters["total_duration"])
    putIfNotNull("traceId", parameters["trace_id"])
}

fun MobCallState.proxyAttributes(deltaTime: Long): Map<String, Any> = buildMap {
    put("duration", deltaTime)
    putIfNotNull("url", parameters["proxy_url"])
    putIfNotNull("type", parameters["proxy_type"])
}

/**
 * Only the identifying subset: host, path, kind and local id.
 */
fun MobCallState.requestIdAttributes(): Map<String, Any> = buildMap {
    putIfNotNull("host", parameters["request_host"])
    putIfNotNull("path", parameters["request_path"])
    putIfNotNull("kind", parameters["request_kind"])
    putIfNotNull("localId", parameters["local_id"])
}

/**
 * Adds sizes, request and parsing durations, the HTTP code and the trace id to the request keys;
 * at thirteen keys, this is the widest map here.
 */
fun MobCallState.responseAttributes(): Map<String, Any> = buildMap {
    putIfNotNull("host", parameters["request_host"])
    putIfNotNull("path", parameters["request_path"])
    putIfNotNull("kind", parameters["request_kind"])
    putIfNotNull("requestDuration", parameters["request_duration"])
    putIfNotNull("requestSize", parameters["request_size"])
    putIfNotNull("localQueueDuration", parameters["local_queue_time"])
    putIfNotNull("localId", parameters["local_id"])
    putIfNotNull("httpCode", parameters["response_code"])
    putIfNotNull("retryNumber", parameters["retry_number"])
    putIfNotNull("responseSize", parameters["response_size"])
    putIfNotNull("parsingDuration", parameters["parsing_duration"])
    putIfNotNull("totalDuration", parameters["total_duration"])
    putIfNotNull("traceId", parameters["trace_id"])
}

/**
 * Skipping nulls is what lets every builder return Map<String, Any> with non-null values.
 */
private fun <T, V : Any> MutableMap<T, V>.putIfNotNull(key: T, value: V?) {
    if (value != null) {
        put(key, value)
    }
}
