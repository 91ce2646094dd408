package unnamed

import okhttp3.OkHttpClient

/** What the host app sets for the messenger's HTTP client: its own changes to the client, and whether queries are logged. */
interface MessengerConfiguration {
    /** Applied first to a new client builder (its interceptors come before the messenger's own). */
    fun httpClientCustomizer(): (OkHttpClient.Builder) -> OkHttpClient.Builder

    fun isHttpLoggingEnabled(): Boolean
}
