/*
 * Merges an input value with a result into a new input-typed value.
 */
package unnamed;

public interface Combiner<TInput, TResult> {
    TInput combine(TInput arg1, TResult arg2);
}
