/*
 * A BaseFlag that passes false to its base, with a protected constructor.
 */
package unnamed

class NoClippingBase protected constructor() : BaseFlag(false)
