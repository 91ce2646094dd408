/*
 * Declares a mapper that turns input data into a result under the given RequestOptions.
 */
package unnamed

interface DataMapper<T, out V> {

    fun map(data: T, options: RequestOptions): V
}
