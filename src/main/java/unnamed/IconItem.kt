/*
 * Abstract base that only stores the viewName its subclass passes to the constructor.
 */
package unnamed

abstract class IconItem(val viewName: String)
