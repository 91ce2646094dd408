/*
 * An abstract base whose six untyped constructor arguments are never stored.
 */
package unnamed

abstract class BaseConfig(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?)
