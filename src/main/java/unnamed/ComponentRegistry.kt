/*
 * Holds the image loader's registered components in ordered lists and answers lookups over them:
 * keyers turn data into a key, mappers convert data step by step, and fetcher and decoder
 * factories are tried in order until one gives an instance. Each keyer, mapper and fetcher factory
 * is paired with a Class, and only data assignable to that class is offered to it. Instances come
 * from Builder, which copies an existing registry's lists so components can be appended without
 * touching the original, then builds a new registry from the copies.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import coil.ImageLoader
import coil.util.toImmutableList

/**
 * Внутреннее хранилище, содержащее зарегистрированные компоненты.
 *
 * Компоненты перебираются в порядке их добавления.
 */
class ComponentRegistry private constructor(
    val interceptors: List<Interceptor>,
    val mappers: List<Pair<DataMapper<*, *>, Class<*>>>,
    val keyers: List<Pair<Keyer<*>, Class<*>>>,
    val fetcherFactories: List<Pair<Fetcher.Factory<*>, Class<*>>>,
    val decoderFactories: List<Decoder.Factory>,
) {

    /**
     * Creates a registry with no components, so mapKey, decode and fetch return null and mapData
     * returns its input unchanged.
     */
    constructor() : this(
        interceptors = emptyList(),
        mappers = emptyList(),
        keyers = emptyList(),
        fetcherFactories = emptyList(),
        decoderFactories = emptyList()
    )

    /**
     * Returns the key from the first keyer whose type matches and that gives a non-null key; a
     * keyer returning null lets later keyers try.
     */
    @Suppress("unchecked_cast")
    fun mapKey(data: Any, options: RequestOptions): String? {
        for (index in keyers.indices) {
            val (keyer, type) = keyers[index]
            if (type.isAssignableFrom(data.javaClass)) {
                val result = (keyer as Keyer<Any>).key(data, options)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Mappers run in sequence on the current value, so a mapper can apply to an earlier mapper's
     * output: one registered for String may produce a value that a later mapper registered for
     * that value's class maps again. A null result keeps the value as it was.
     */
    @Suppress("unchecked_cast")
    fun mapData(data: Any, options: RequestOptions): Any {
        var mappedData = data
        for (index in mappers.indices) {
            val (mapper, type) = mappers[index]
            if (type.isAssignableFrom(mappedData.javaClass)) {
                val result = (mapper as DataMapper<Any, Any>).map(mappedData, options)
                if (result != null) {
                    mappedData = result
                }
            }
        }
        return mappedData
    }

    fun builder() = Builder(this)

    /*
     * Попытка создать декодер для $result, начиная с $initialIndex.
     */
    fun decode(
        result: SourceResult,
        options: RequestOptions,
        imageLoader: ImageLoader,
        initialIndex: Int,
    ): Pair<Decoder, Int>? {
        // Starting at initialIndex skips earlier factories, and the returned index lets a caller
        // resume the search after the factory that answered.
        for (index in initialIndex until decoderFactories.size) {
            val factory = decoderFactories[index]
            val decoder = factory.create(result, options, imageLoader)
            if (decoder != null) {
                return decoder to index
            }
        }
        return null
    }

    fun fetch(
        data: Any,
        options: RequestOptions,
        imageLoader: ImageLoader,
        initialIndex: Int,
    ): Pair<Fetcher, Int>? {
        for (index in initialIndex until fetcherFactories.size) {
            // 尝试使用' Fetcher '处理请求。
            val (factory, type) = fetcherFactories[index]

            // The cast is unchecked because of erasure and does not fail here; the type check
            // below is what keeps mismatched data away from the factory.
            @Suppress("unchecked_cast")
            factory as Fetcher.Factory<Any>
            if (!type.isAssignableFrom(data.javaClass)) {
                continue
            }
            val fetcher = factory.create(data, options, imageLoader)
            if (fetcher != null) {
                return fetcher to index
            }
        }

        return null
    }

    class Builder(registry: ComponentRegistry) {

        private val interceptors: MutableList<Interceptor> = registry.interceptors.toMutableList()
        val mappers: MutableList<Pair<DataMapper<*, *>, Class<*>>> =
            registry.mappers.toMutableList()
        val keyers: MutableList<Pair<Keyer<*>, Class<*>>> = registry.keyers.toMutableList()
        val fetcherFactories: MutableList<Pair<Fetcher.Factory<*>, Class<*>>> =
            registry.fetcherFactories.toMutableList()
        val decoderFactories: MutableList<Decoder.Factory> =
            registry.decoderFactories.toMutableList()

        fun addDecoder(factory: Decoder.Factory) = apply {
            decoderFactories += factory
        }

        fun <T : Any> addFetcher(factory: Fetcher.Factory<T>, type: Class<T>) = apply {
            fetcherFactories += factory to type
        }

        fun <T : Any> addKeyer(keyer: Keyer<T>, type: Class<T>) = apply {
            keyers += keyer to type
        }

        fun <T : Any> addMapper(mapper: DataMapper<T, *>, type: Class<T>) = apply {
            mappers += mapper to type
        }

        fun build() = ComponentRegistry(
            interceptors = interceptors.toImmutableList(),
            mappers = mappers.toImmutableList(),
            keyers = keyers.toImmutableList(),
            fetcherFactories = fetcherFactories.toImmutableList(),
            decoderFactories = decoderFactories.toImmutableList(),
        )
    }
}
