/*
 * An ItemGroup built with null for all three constructor arguments.
 */
package unnamed

class EmptyBase protected constructor() : ItemGroup(null, null, null)
