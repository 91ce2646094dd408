/*
 * Builds a vertical layout with a toolbar above a 1dp divider, and leaves the toolbar's own
 * content to subclasses through configureToolbar. The brick slot and divider views are made
 * eagerly in init, but the toolbar is only built by createToolbar the first time toolbar is read.
 * At that point it gets its theme, the menu from Config and, if back is enabled and a back brick
 * provider exists, the brick slot holding that brick. Reading toolbar through createView,
 * refreshMenu or the click-listener methods triggers that build.
 */
package com.yandex.messaging.ui.toolbar

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import com.evraro.visum.layouts.LinearLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.dsl.views.applyBackground
import com.yandex.dsl.views.setBackgroundColorAttr
import com.yandex.dsl.views.layouts.ToolbarBuilder
import unnamed.AttrResources
import unnamed.ContextOwner
import unnamed.DisplayUtils
import unnamed.LazyProvider
import unnamed.ResourceIds
import unnamed.RootViewProvider
import unnamed.Styles
import unnamed.ViewAttacher
import unnamed.ViewIds
import unnamed.ViewLayoutFactory
import unnamed.toOnClickListener
import unnamed.wrapWithTheme

@SuppressLint("RestrictedApi")
abstract class MessengerToolbarUi(
    activity: Activity,
    private val config: Config,
    private val backBrick: LazyProvider<out Brick>?
) : LayoutUi<ViewGroup>(activity), RootViewProvider<ViewGroup> {

    /**
     * Wraps the slot view made in init. A brick is inserted only from createToolbar, and only when
     * back is enabled and backBrick is non-null.
     */
    val brickSlot: BrickSlotWrapper

    /**
     * Kept lazy so that the abstract configureToolbar does not run while this constructor is still
     * executing, before subclass properties are initialised.
     */
    private val toolbarLazy: Lazy<Toolbar>

    val divider: View

    fun interface MenuConfiguration {
        fun initMenu(menu: Menu)
    }

    interface Config {
        fun isVisible(): Boolean { return true }
        fun isBackEnabled(): Boolean { return true }

        val menuInitializer: MenuConfiguration
            get() = MenuConfiguration { }

        companion object Defaults {
            /**
             * Keeps the default visibility and turns back off, so no back brick is inserted even
             * when a provider is passed.
             */
            val NONE: Config = object : Config {
                private val backEnabled = false

                override fun isBackEnabled(): Boolean = backEnabled
            }
        }
    }

    init {
        val slotId = ViewIds.backBrickSlot
        val brickSlotView = BrickSlotView(ctx.wrapWithTheme(0))
        // The id is set only when ViewIds supplies a real one. NO_ID leaves the view without an
        // id.
        if (slotId != View.NO_ID) {
            brickSlotView.id = slotId
        }
        if (this is ViewAttacher) {
            attach(brickSlotView)
        }
        brickSlot = BrickSlotWrapper(brickSlotView)

        toolbarLazy = lazy { createToolbar(this) }

        val dividerView = View(ctx.wrapWithTheme(0))
        if (this is ViewAttacher) {
            attach(dividerView)
        }
        dividerView.setBackgroundColorAttr(AttrResources.dividerColor)
        divider = dividerView
    }

    abstract fun ViewLayoutFactory<Toolbar.LayoutParams>.configureToolbar()

    val toolbar: Toolbar
        get() = toolbarLazy.value

    /**
     * Clearing first stops items added by createToolbar or by an earlier refresh from being
     * duplicated.
     */
    fun refreshMenu() {
        toolbar.apply {
            menu.clear()
            config.menuInitializer.initMenu(menu)
        }
    }

    /**
     * isVisible is read once here, so a later change in Config does not hide or show the layout.
     */
    override fun ContextOwner.createView(): ViewGroup {
        val builder = LinearLayoutBuilder(ctx.wrapWithTheme(0), 0, 0)
        if (this is ViewAttacher) {
            attach(builder)
        }
        builder.apply {
            orientation = LinearLayout.VERTICAL

            attach(toolbar)
            // Gives the divider full width and a 1dp height inside the vertical layout.
            divider { applyDividerParams(builder, this) }

            visibility = if (config.isVisible()) View.VISIBLE else View.GONE
        }
        return builder
    }

    fun clearClickListener() {
        toolbar.setOnClickListener(null)
    }

    fun setClickListener(listener: () -> Unit) {
        toolbar.setOnClickListener(listener.toOnClickListener())
    }

    companion object {
        private fun applyToolbarParams(builder: ToolbarBuilder, currentView: View) {
            val params = builder.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT) as Toolbar.LayoutParams

            params.width = DisplayUtils.dpToPxInt(48)
            params.height = DisplayUtils.dpToPxInt(56)

            currentView.layoutParams = params
        }

        private fun applyDividerParams(builder: LinearLayoutBuilder, divider: View) {
            val params = builder.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT) as LinearLayout.LayoutParams

            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = DisplayUtils.dpToPxInt(1)

            divider.layoutParams = params
        }

        /**
         * Worked out once for the companion and shared by every instance. It equals the 56dp back
         * slot height.
         */
        private val toolbarHeight: Int = DisplayUtils.dpToPxInt(56)

        private fun createToolbar(ui: MessengerToolbarUi): Toolbar {
            val toolbarId = ViewIds.toolbar
            val builder = ToolbarBuilder(ui.ctx.wrapWithTheme(Styles.toolbarTheme), 0, 0)
            if (toolbarId != View.NO_ID) {
                builder.id = toolbarId
            }
            if (ui is ViewAttacher) {
                ui.attach(builder)
            }
            builder.apply {
                minimumHeight = toolbarHeight
                applyBackground(ResourceIds.toolbarBackground)
                popupTheme = Styles.toolbarPopupTheme
                // Zero insets let the back slot and subclass content start at the toolbar's edge.
                setContentInsetsRelative(0, 0)
                contentInsetStartWithNavigation = 0
                val toolbarMenu = menu
                (toolbarMenu as? MenuBuilder)?.setOptionalIconsVisible(true)
                ui.config.menuInitializer.initMenu(toolbarMenu)

                if (ui.config.isBackEnabled() && ui.backBrick != null) {
                    // Back brick slot is placed into the toolbar with a fixed 48x56dp size
                    ui.brickSlot.slotView.configure { applyToolbarParams(builder, this) }
                    ui.brickSlot.insertBrick(ui.backBrick.get())
                }

                // Runs last, after the menu and the back brick are set up, so subclass settings
                // can override them.
                with(ui) { configureToolbar() }
            }
            return builder
        }
    }
}
