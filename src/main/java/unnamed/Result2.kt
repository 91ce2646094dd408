package unnamed

/**
 * Empty is a separate outcome from Failure: no item, yet no error.
 */
sealed class Result2 {

    class Success<T>(val item: T) : Result2()

    class Failure(val e: Throwable) : Result2()

    object Empty : Result2()

}
