/*
 * Results carry either a value (Success) or an error (Failure). Each transform works on only the
 * side it is for and passes the other side through unchanged. The top-level helpers build results
 * or read one side out as a nullable value.
 */
package com.yandex.quark.utils

/** Outcome of an SDK call: a value or an error, never a thrown exception. */
sealed class Result<out T, out E> {
    data class Success<out T>(val obj: T) : Result<T, Nothing>()
    data class Failure<out E>(val error: E) : Result<Nothing, E>()

    /** Whether this is a success. */
    val ok: Boolean
        get() = this is Success

    /**
     * A Failure is returned as itself, with no new object, because its type Result<Nothing, E>
     * already fits Result<R, E>.
     */
    inline fun <R> map(f: (T) -> R): Result<R, E> = when (this) {
        is Success -> Success(f(obj))
        is Failure -> this
    }

    inline fun <R> mapSuccess(f: (T) -> R): Result<R, E> = map(f)

    inline fun <R> mapFailure(f: (E) -> R): Result<T, R> = when (this) {
        is Success -> this
        is Failure -> Failure(f(error))
    }

    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (E) -> R): R = when (this) {
        is Success -> onSuccess(obj)
        is Failure -> onFailure(error)
    }
}

fun ok(): Result.Success<Unit> = Result.Success(Unit)

fun <T> ok(obj: T): Result.Success<T> = Result.Success(obj)

fun fail(): Result.Failure<Unit> = Result.Failure(Unit)

fun <E> fail(error: E): Result.Failure<E> = Result.Failure(error)

inline fun <T, E> Result<T, E>.getOrElse(f: (E) -> T): T = when (this) {
    is Result.Success -> obj
    is Result.Failure -> f(error)
}

/**
 * Bridges kotlin.Result: a caught exception becomes the Failure's error, so callers can handle it
 * like any other SDK error.
 */
fun <T> kotlin.Result<T>.toQuarkResult(): Result<T, Throwable> =
    fold({ Result.Success(it) }, { Result.Failure(it) })

fun <T, E> Result<T, E>.getOrNull(): T? = (this as? Result.Success)?.obj

fun <T, E> Result<T, E>.errorOrNull(): E? = (this as? Result.Failure)?.error
