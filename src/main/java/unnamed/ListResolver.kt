package unnamed

import com.yandex.div.json.ParsingException

/**
 * With out T, a ListResolver of a subtype can be used where a ListResolver of its supertype is
 * expected.
 */
interface ListResolver<out T:Any> {

    /**
     * Find current value in [ExpressionResolver].
     */
    @Throws(ParsingException::class)
    fun resolve(resolver: ExpressionResolver): List<T>

    /**
     * Find current value in [ExpressionResolver] and subscribe for all subsequent change.
     */
    fun subscribe(resolver: ExpressionResolver, callback: (List<T>) -> Unit): Subscription
}
