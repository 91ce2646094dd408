/*
 * An empty class: it declares no members, state or behaviour.
 */
package unnamed

class StoreImpl
