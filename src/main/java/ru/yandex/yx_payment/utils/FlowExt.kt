package ru.yandex.yx_payment.utils

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.NonNullObserver
import unnamed.ObservableSource

// Функция-расширение над ObservableSource
fun <T> ObservableSource<T>.asFlow(): Flow<T> = callbackFlow {
    // The observer delivers each value into the flow's channel.
    val observer = NonNullObserver<T> {
        // trySendBlocking blocks the observer's calling thread until the channel accepts the
        // value.
        trySendBlocking(it) // Отправляем данные в канал
    }
    addObserver(observer) // Регистрируем NonNullObserver

    // Suspends until the collector cancels. Without it, callbackFlow throws IllegalStateException.
    awaitClose {
        removeObserver(observer) // Убираем Observer при закрытии потока
    }
}
