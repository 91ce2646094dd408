package unnamed

import com.yandex.div2.Div

/**
 * Routes each Div subtype to its own visit method; every one defaults to visitDiv, so subclasses
 * override only what they need.
 */
abstract class DivTypeVisitor<out T> {

    /**
     * The when has no else and is used as a value, so a new Div subtype fails to compile here
     * until it gets a branch.
     */
    protected fun resolve(div: Div, resolver: ExpressionResolver): T =
        when (div) {
            is Div.p -> visitText(div, resolver)
            is Div.g -> visitTabs(div, resolver)
            is Div.e -> visitGallery(div, resolver)
            is Div.l -> visitImage(div, resolver)
            is Div.b -> visitBase(div, resolver)
            is Div.f -> visitPager(div, resolver)
            is Div.d -> visitGrid(div, resolver)
            is Div.j -> visitIndicator(div, resolver)
            is Div.o -> visitSelect(div, resolver)
            is Div.n -> visitInput(div, resolver)
            is Div.c -> visitContainer(div, resolver)
            is Div.h -> visitState(div, resolver)
            is Div.m -> visitGifImage(div, resolver)
            is Div.i -> visitCustom(div, resolver)
            is Div.k -> visitSlider(div, resolver)
            is Div.q -> visitVideo(div, resolver)
        }

    /**
     * Fallback for every subtype whose visit method isn't overridden.
     */
    protected abstract fun visitDiv(data: Div, resolver: ExpressionResolver): T
    protected open fun visitBase(data: Div.b, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitContainer(data: Div.c, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitGrid(data: Div.d, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitGallery(data: Div.e, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitPager(data: Div.f, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitTabs(data: Div.g, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitState(data: Div.h, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitCustom(data: Div.i, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitIndicator(data: Div.j, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitSlider(data: Div.k, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitImage(data: Div.l, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitGifImage(data: Div.m, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitInput(data: Div.n, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitSelect(data: Div.o, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitText(data: Div.p, resolver: ExpressionResolver): T = visitDiv(data, resolver)
    protected open fun visitVideo(data: Div.q, resolver: ExpressionResolver): T = visitDiv(data, resolver)
}
