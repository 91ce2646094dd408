/*
 * Supplies padding by reading each side from Dimens on every call, so nothing is cached here.
 */
package unnamed

internal class DimensionValues : PaddingProvider {
    override fun getLeft() = Dimens.paddingLeft
    override fun getTop() = Dimens.paddingTop
    override fun getRight() = Dimens.paddingRight
    override fun getBottom() = Dimens.paddingBottom
}
