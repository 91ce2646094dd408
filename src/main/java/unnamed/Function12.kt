/*
 * A function type of twelve parameters returning R, declaring no members.
 */
package unnamed

public interface Function12<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, in P11, in P12, out R> : Function<R> {

}
