/*
 * A class with no members, constructor arguments or supertype.
 */
package unnamed

class CacheImpl
