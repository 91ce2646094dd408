/*
 * Renders one slot of a lazy account slider: invoke hands the index to renderItem, which reads
 * accounts at that index and calls DsProfileAccountSliderItem through avatarItem with the caller's
 * composer. Two values are kept in the composition between runs: a click handler that calls
 * launchCenteredScroll, and a graphics-layer block that calls applyItemGraphics. Each is rebuilt
 * only when a value it captured is reported changed. Both are read from the composer in a fixed
 * order inside their own replace groups, so that order must stay the same on every run. A click
 * can update the shared currentCenteredIndex state and scrolls lazyListState, whose layout info
 * the graphics block then reads to scale and shift the item.
 */
package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.DsAvatar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AccountSliderItem
import unnamed.DsAccountUid

/**
 * Lazy-list item content that renders accounts[index] as a DsProfileAccountSliderItem, with a remembered click
 * handler and a graphics layer that scale and shift the item around the centered position.
 */
@Suppress("UNCHECKED_CAST")
internal class AvatarSliderItemContent(
    private val size: DsProfileAccountSelector.Size,
    private val accounts: List<AccountSliderItem>,
    private val currentIndex: Int,
    private val scope: CoroutineScope,
    private val screenReaderIsOn: Boolean,
    private val onCenteredItemChange: (Int) -> Unit,
    private val onAccountChoose: (DsAccountUid) -> Unit,
    private val lazyListState: LazyListState,
    private val onItemClick: () -> Unit,
    private val itemWidth: Float,
    private val spacing: Float,
    private val centerOffset: Float,
    private val currentCenteredIndex: MutableIntState,
    private val itemScale: Float,
    private val scaleStart: State<Float>,
    private val scaleEnd: State<Float>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Entry point used by the lazy list; all the work is in renderItem, which takes the same
     * arguments.
     */
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        renderItem(lazyItemScope, index, composer, changed)
    }

    /**
     * changed carries change bits from the caller; renderItem completes them for the index, may
     * skip, and otherwise emits the item.
     */
    fun renderItem(lazyItemScope: LazyItemScope, i: Int, composer: Composer, changed: Int) {
        var dirty: Int = changed
        // When neither 0x10 nor 0x20 is set, the index's state is unknown, so the composer is
        // asked: 0x20 marks it changed and 0x10 unchanged; e.g. changed 0 with a new index gives
        // dirty 0x20.
        if (dirty and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(i)) 0x20 else 0x10)
        }
        // Skipping needs dirty and 0x91 to equal 0x90, so 0x10 (index unchanged) and 0x80 set and
        // 0x01 clear, and the composer must allow it; a dirty of 0x20 alone runs the body.
        if (dirty and 0x91 == 144) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1383897355,
                dirty,
                -1,
                "com.yx360.design.compose.atoms.profileSelector.DsProfileAccountsSlider.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DsProfileAvatarsSlider.kt:244)"
            )
        }
        // The avatar size and the outline icon both come from the size setting, so every item of
        // one slider shares them.
        val avatarSize: DsAvatar.Size = this.size.defaultAvatarSize
        val icon = this.size.addAccountOutline
        val item: AccountSliderItem = accounts[i]
        // Only the item whose index equals currentIndex is drawn as centered.
        val isCenteredItem: Boolean = i == currentIndex
        composer.startReplaceGroup(1876421215)
        // The click handler is re-created only when one of its captured values changes.
        val capturesChanged: Boolean = composer.changedInstance(this.scope) or
            composer.changed(this.screenReaderIsOn) or
            composer.changed(this.onCenteredItemChange)
        // 0x20 within the 0x70 bits means the index changed since the last run; the 0x10 pattern
        // gives false.
        val indexChanged: Boolean = dirty and 0x70 == 32
        // Any true term rebuilds the handler; using or rather than || evaluates every changed()
        // call, which keeps the composer's stored comparison values in step on each run.
        val clickInvalid: Boolean = indexChanged or capturesChanged or
            composer.changed(this.accounts) or
            composer.changed(this.onAccountChoose) or
            composer.changed(this.lazyListState)
        // The handler captures these locals, so it uses the values current when it was built.
        val scope: CoroutineScope = this.scope
        val screenReaderIsOn: Boolean = this.screenReaderIsOn
        val accounts: List<AccountSliderItem> = this.accounts
        val onAccountChoose: (DsAccountUid) -> Unit = this.onAccountChoose
        val lazyListState: LazyListState = this.lazyListState
        val onCenteredItemChange: (Int) -> Unit = this.onCenteredItemChange
        val currentCenteredIndex: MutableIntState = this.currentCenteredIndex

        // Reads the next stored slot; Composer.Empty means nothing is stored yet, as on the first
        // composition.
        var rememberedOnClick: Any? = composer.rememberedValue()
        if (clickInvalid || rememberedOnClick == Composer.Empty) {
            rememberedOnClick = fun() {
                launchCenteredScroll(
                    scope = scope,
                    screenReaderIsOn = screenReaderIsOn,
                    index = i,
                    accounts = accounts,
                    onAccountChoose = onAccountChoose,
                    lazyListState = lazyListState,
                    onCenteredItemChange = onCenteredItemChange,
                    currentCenteredIndex = currentCenteredIndex
                )
            }
            composer.updateRememberedValue(rememberedOnClick)
        }
        // Cast back from the untyped slot; this handler becomes the item's onClick, while the
        // constructor's onItemClick is passed as its onAdd.
        val onItemClick: () -> Unit = rememberedOnClick as () -> Unit
        composer.endReplaceGroup()
        val onItemClick2: () -> Unit = this.onItemClick
        // Half the item width on each side, e.g. itemWidth 56 gives 28 dp left and right; the
        // graphics layer is added after this padding.
        val modifier: Modifier = Modifier.padding(horizontal = Dp(this.itemWidth / 2))
        composer.startReplaceGroup(1876452870)
        // The layer block is rebuilt when any of these change; values it reads from State objects
        // are read when the block runs.
        val graphicsInvalid: Boolean = composer.changed(this.screenReaderIsOn) or indexChanged or
            composer.changed(this.currentIndex) or
            composer.changed(this.spacing) or
            composer.changed(this.lazyListState) or
            composer.changed(this.centerOffset)
        val screenReaderIsOn2: Boolean = this.screenReaderIsOn
        val currentIndex2: Int = this.currentIndex
        val spacing: Float = this.spacing
        val lazyListState2: LazyListState = this.lazyListState
        val itemScale: Float = this.itemScale
        val centerOffset: Float = this.centerOffset
        val scaleStart: State<Float> = this.scaleStart
        val scaleEnd: State<Float> = this.scaleEnd

        var rememberedGraphics: Any? = composer.rememberedValue()
        if (graphicsInvalid || rememberedGraphics == Composer.Empty) {
            // The block reads lazyListState.layoutInfo and the two scale states, so scrolling
            // reruns it when the layer is drawn, without recomposing the item.
            rememberedGraphics = fun(graphicsLayer: GraphicsLayerScope) {
                applyItemGraphics(
                    graphicsLayer = graphicsLayer,
                    screenReaderIsOn = screenReaderIsOn2,
                    index = i,
                    currentIndex = currentIndex2,
                    spacing = spacing,
                    lazyListState = lazyListState2,
                    itemScale = itemScale,
                    centerOffset = centerOffset,
                    scaleStart = scaleStart,
                    scaleEnd = scaleEnd
                )
            }
            composer.updateRememberedValue(rememberedGraphics)
        }
        // The group closes before the item is emitted; the 0 passed to avatarItem leaves every
        // argument's change to be compared by the callee.
        composer.endReplaceGroup()
        (avatarItem as Function9<DsAvatar.Size, ImageVector, AccountSliderItem, Boolean, () -> Unit, () -> Unit, Modifier, Composer, Int, Unit>)(
            avatarSize,
            icon,
            item,
            isCenteredItem,
            onItemClick,
            onItemClick2,
            modifier.graphicsLayer(rememberedGraphics as GraphicsLayerScope.() -> Unit),
            composer,
            0
        )
        // Ends the trace section opened above, only while a trace is active.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Helpers shared by every instance; they take all inputs as parameters, so the remembered
     * lambdas call them with captured locals instead of reading this object.
     */
    private companion object {
        /** The slider's item, called above with the caller's composer. */
        private val avatarItem: @Composable (DsAvatar.Size, ImageVector, AccountSliderItem, Boolean, () -> Unit, () -> Unit, Modifier) -> Unit =
            { size, outlineVector, data, isCentered, onClick, onAdd, modifier ->
                DsProfileAccountSliderItem(size, outlineVector, data, isCentered, onClick, onAdd, modifier)
            }

        /** The slider's own updateCenteredIndex: the new index is kept, then reported. */
        private fun updateCenteredIndex(onCenteredItemChange: (Int) -> Unit, currentCenteredIndex: MutableIntState, index: Int) {
            // The state is written before the callback runs, so code run by onCenteredItemChange
            // already sees the new index.
            currentCenteredIndex.intValue = index
            onCenteredItemChange(index)
        }

        /**
         * The work is launched in scope, so the click returns before it runs. With the screen
         * reader on, the centered index is updated and the account is chosen before the scroll to the item.
         * Otherwise only the scroll runs.
         */
        private fun launchCenteredScroll(
            scope: CoroutineScope,
            screenReaderIsOn: Boolean,
            index: Int,
            accounts: List<AccountSliderItem>,
            onAccountChoose: (DsAccountUid) -> Unit,
            lazyListState: LazyListState,
            onCenteredItemChange: (Int) -> Unit,
            currentCenteredIndex: MutableIntState
        ) {
            scope.launch {
                if (screenReaderIsOn) {
                    updateCenteredIndex(onCenteredItemChange, currentCenteredIndex, index)
                    // Uses the index captured at click time; an item that is not
                    // AccountSliderItemData chooses no account.
                    val item: AccountSliderItem = accounts[index]
                    if (item is AccountSliderItem.AccountSliderItemData) {
                        onAccountChoose(item.account)
                    }
                }
                // animateScrollToItem suspends until the scroll ends, which is why it runs in the
                // launched coroutine rather than in the click.
                lazyListState.animateScrollToItem(index)
            }
        }

        /**
         * Sets scale and horizontal shift for one item: from its laid-out position when the screen
         * reader is off, or from currentIndex when it is on.
         */
        private fun applyItemGraphics(
            graphicsLayer: GraphicsLayerScope,
            screenReaderIsOn: Boolean,
            index: Int,
            currentIndex: Int,
            spacing: Float,
            lazyListState: LazyListState,
            itemScale: Float,
            centerOffset: Float,
            scaleStart: State<Float>,
            scaleEnd: State<Float>
        ) {
            var scale: Float
            // A negative multiplier shifts left and a positive one right; it stays -1 only for an
            // item whose relative offset is positive.
            var directionMultiplier: Float = -1.0f
            if (!screenReaderIsOn) {
                // Items that are not laid out right now keep their current graphics.
                val info = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return
                // itemCenterOffset receives the item's laid-out offset and size together with both
                // scale bounds; the code below uses its absolute value and its sign.
                val relativeOffset: Float = itemCenterOffset(
                    scaleStart.value,
                    info.offset,
                    scaleEnd.value,
                    info.size
                )
                val normalizedOffset: Float = relativeOffset
                // Only offsets under half of itemScale go through itemScale(...); e.g. itemScale
                // 1.0 with offset -0.3 passes 0.3, while an offset of 0.6 gives scale 1.
                scale = if (Math.abs(normalizedOffset) < itemScale / 2f) {
                    itemScale(spacing, itemScale, Math.abs(normalizedOffset))
                } else {
                    1.0f
                }
                // An offset of exactly 0 counts as non-positive, so its direction becomes 1.
                if (!(normalizedOffset > 0.0f)) {
                    directionMultiplier = 1.0f
                }
            } else {
                // With the screen reader on, layout position is ignored: the current item takes
                // spacing as its scale and every other item takes 1.
                scale = if (index == currentIndex) {
                    spacing
                } else {
                    1.0f
                }
                directionMultiplier = if (index >= currentIndex) {
                    1.0f
                } else {
                    -1.0f
                }
            }
            graphicsLayer.scaleX = scale
            graphicsLayer.scaleY = scale
            // The shift is (spacing - scale) times centerOffset / 2 times direction: e.g. spacing
            // 1.2, scale 1, centerOffset 40 and direction -1 give -4, while an item whose scale
            // equals spacing is not shifted.
            graphicsLayer.translationX = (spacing - scale) * centerOffset / 2f * directionMultiplier
        }
    }
}
