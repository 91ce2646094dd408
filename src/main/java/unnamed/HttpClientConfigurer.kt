/*
 * Hook that receives an OkHttp client builder and returns the builder to use.
 */
package unnamed

interface HttpClientConfigurer {
    fun configure(httpBuilder: okhttp3.OkHttpClient.Builder): okhttp3.OkHttpClient.Builder
}
