package unnamed

import android.view.View

/**
 * A brick over a UI holder: subclasses give [ui], or the holder is passed in (a brick that only
 * shows it).
 */
open class UiBrick<U : RootViewProvider<out View>>() : BindingBrick<U>() {
    private var givenUi: U? = null

    constructor(ui: U) : this() {
        givenUi = ui
    }

    open val ui: U
        get() = checkNotNull(givenUi)

    override val binding: U
        get() = ui
}
