/*
 * A visitor with one overridable method per widget type, used to walk div views. The typed
 * methods, from visitContainer through visitPager, each forward to visitView by default. A
 * subclass can override visitView alone to handle every div widget the same way, or override
 * single typed methods for special cases. Plain views are routed to visitPlainView instead.
 */
package unnamed

import android.view.View
import com.yandex.div.core.view2.divs.widgets.DivPagerView

/**
 * Кастомизация обхода элементов diff-виджетов для пользователя.
 * Имеет набор переопределяемых методов для каждого типа виджета.
 * Дополнительно имеется метод для неизвестных заранее виджетов.
 */
public abstract class DivViewVisitor {
    /**
     * A catch-all that does nothing by default; it receives every div view whose typed method is
     * not overridden.
     */
    public open fun visitView(view: DivBindable<*>) {}
    public open fun visitContainer(view: DivContainerView2) {
        visitView(view)
    }
    public open fun visitGrid(view: DivGridView) {
        visitView(view)
    }
    public open fun visitGallery(view: DivGifImageView) {
        visitView(view)
    }
    public open fun visitSelect(view: DivSelectView) {
        visitView(view)
    }
    public open fun visitSlider(view: DivSliderView) {
        visitView(view)
    }
    public open fun visitInput(view: DivInputView) {
        visitView(view)
    }
    public open fun visitText(view: DivContainerView) {
        visitView(view)
    }
    public open fun visitIndicator(view: DivIndicatorView) {
        visitView(view)
    }
    public open fun visitImage(view: DivImageView) {
        visitView(view)
    }
    public open fun visitGif(view: DivGifView) {
        visitView(view)
    }
    public open fun visitVideo(view: DivSeparatorView) {
        visitView(view)
    }
    public open fun visitState(view: DivSliderView2) {
        visitView(view)
    }
    public open fun visitTabs(view: DivTabsView) {
        visitView(view)
    }
    public open fun visitCustom(view: DivCustomView) {
        visitView(view)
    }
    public open fun visitSeparator(view: DivSeparatorView2) {
        visitView(view)
    }
    public open fun visitWeb(view: DivWebView) {
        visitView(view)
    }
    /**
     * A plain View is not a DivBindable, so it does not reach visitView, and the default here does
     * nothing.
     */
    public open fun visitPlainView(view: View) {
    }
    /**
     * Passing DivPagerView to visitView compiles only because it is a DivBindable subtype.
     */
    public open fun visitPager(view: DivPagerView) {
        visitView(view)
    }
}
