/*
 * Creates a new ResultStore on every invoke. TypeCache passes it to getOrCreate.
 */
package unnamed

class StoreFactory<T> () : Function0<ResultStore<T>> {
    override fun invoke(): ResultStore<T> {
        return ResultStore<T>()
    }
}
