/*
 * Phone input mask template adding nothing to BasePhoneInputMaskTemplate.
 */
package unnamed

class EmptyPhoneInputMaskTemplate : BasePhoneInputMaskTemplate()
