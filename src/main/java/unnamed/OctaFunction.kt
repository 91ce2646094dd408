/*
 * Marks function types that take eight parameters and return R; it declares no members of its own.
 */
package unnamed

public interface OctaFunction<
     out P1, out P2, out P3, out P4, out P5, out P6, out P7, out P8, out R> : Function<R>
