/*
 * Dispatches a Div to a visit method chosen by its concrete subtype and returns that method's
 * result of type T. Every typed visit method defaults to visitDiv. A subclass must implement
 * visitDiv and overrides only the types it handles differently. resolve is the entry point
 * subclasses call, and the ExpressionResolver is passed unchanged to whichever method is chosen.
 */
package unnamed

import com.yandex.div2.Div

/**
 * Because T is declared out, a DivTypeVisitor<String> can be used where a DivTypeVisitor<Any> is
 * expected.
 */
abstract class DivTypeVisitor<out T> {

    /**
     * The when has no else branch, so it must cover all sixteen subtypes listed. A new Div subtype
     * then fails to compile here until a branch is added.
     */
    protected fun resolve(div: Div, resolver: ExpressionResolver): T =
        when (div) {
            is Div.Text -> visitText(div, resolver)
            is Div.Tabs -> visitTabs(div, resolver)
            is Div.Gallery -> visitGallery(div, resolver)
            is Div.Image -> visitImage(div, resolver)
            is Div.Base -> visitBase(div, resolver)
            is Div.Pager -> visitPager(div, resolver)
            is Div.Grid -> visitGrid(div, resolver)
            is Div.Indicator -> visitIndicator(div, resolver)
            is Div.Select -> visitSelect(div, resolver)
            is Div.Input -> visitInput(div, resolver)
            is Div.Container -> visitContainer(div, resolver)
            is Div.State -> visitState(div, resolver)
            is Div.GifImage -> visitGifImage(div, resolver)
            is Div.Custom -> visitCustom(div, resolver)
            is Div.Slider -> visitSlider(div, resolver)
            is Div.Video -> visitVideo(div, resolver)
        }

    /**
     * This is the fallback for every subtype without its own override. For example, a subclass
     * overriding only visitText still gets visitDiv for a Div.Image.
     */
    protected abstract fun visitDiv(data: Div, resolver: ExpressionResolver): T
    protected open fun visitBase(data: Div.Base, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitContainer(data: Div.Container, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitGrid(data: Div.Grid, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitGallery(data: Div.Gallery, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitPager(data: Div.Pager, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitTabs(data: Div.Tabs, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitState(data: Div.State, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitCustom(data: Div.Custom, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitIndicator(data: Div.Indicator, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitSlider(data: Div.Slider, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitImage(data: Div.Image, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitGifImage(data: Div.GifImage, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitInput(data: Div.Input, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitSelect(data: Div.Select, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitText(data: Div.Text, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitVideo(data: Div.Video, resolver: ExpressionResolver): T = visitDiv(data, resolver)
}
