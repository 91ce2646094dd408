package com.yandex.quark.platform.utils.typedcallback

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Result

import ru.yandex.alice.protos.api.typed_callbacks.platform.utils.TTypedCallbackRequest

/**
 * Фабрика, создающая закодированные директивы обратного вызова (typed callback).
 */
@InternalApi
public interface TypedCallbackDirectiveFactory {

    /**
     * Each call builds a new DefaultTypedCallbackDirectiveFactory around the given converter.
     */
    public companion object {
        /**
         * Фабрика использует [JsonConverter.default] по умолчанию и результат его работы преобразует
         * в структуры. Можно предоставить свой
         */
        public fun default(encoder: JsonConverter = JsonConverter.default()): TypedCallbackDirectiveFactory {
            return DefaultTypedCallbackDirectiveFactory(encoder)
        }
    }

    /**
     * Returns the encoded TDirective bytes, or TypedCallbackError if struct conversion or encoding
     * fails. isParallelForIOSDK is false unless given.
     */
    public fun createTypedCallbackDirective(
        /**
         * Запрос обратного вызова
         */
        typedCallbackRequest: TTypedCallbackRequest,
        isParallelForIOSDK: Boolean = false
    ): Result<ByteArray, TypedCallbackError>
}
