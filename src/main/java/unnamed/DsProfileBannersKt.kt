package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import com.yx360.profile.ui.views.ProfileBannerDiskWithProgress

/**
 * Lays out one item per banner in a column and fades the whole block as the list turns empty or
 * non-empty. changed packs three bits per argument after a leading force bit; defaults marks
 * arguments left at their default.
 */
fun DsProfileBanners(bannersState: List<ListItem>, collapsed: Boolean, onBannerClicked: (String) -> Unit, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
    var modifier: Modifier = modifier
    val scopeComposer = composer.startRestartGroup(29945744)
    var dirty: Int
    // A defaulted argument gets slot value 3 (static) and is never compared. Otherwise, when the
    // caller left its slot at 0, the composer compares it with the previous value: 2 for same, 4
    // for different in this first slot.
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (scopeComposer.changed(bannersState)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 48 == 0) {
        dirty = dirty or (if (scopeComposer.changed(collapsed)) 32 else 16)
    }
    if (defaults and 4 != 0) {
        dirty = dirty or 384
    } else if (changed and 384 == 0) {
        // The callback is compared by instance, not by equality.
        dirty = dirty or (if (scopeComposer.changedInstance(onBannerClicked)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        dirty = dirty or 3072
    } else if (changed and 3072 == 0) {
        dirty = dirty or (if (scopeComposer.changed(modifier)) 2048 else 1024)
    }
    // 1171 masks the force bit plus the "same" bit of each of the four slots. A result of 1170
    // means every argument is unchanged and no recomposition was forced, so the previous output is
    // reused.
    if (dirty and 1171 == 1170 && scopeComposer.skipping) {
        scopeComposer.skipToGroupEnd()
    } else {
        // The default is resolved only on the non-skipping path.
        if (modifierDefault != 0) {
            modifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(29945744, dirty, -1, "com.yx360.profile.ui.views.DsProfileBanners (DsProfileBanners.kt:31)")
        }

        val itemsModifier = modifier
        // The crossfade target is only whether the list is non-empty, so changes inside a
        // non-empty list swap without a fade.
        Crossfade(!bannersState.isEmpty(), null, createFadeSpec(), null, ComposableLambdas.rememberLambda(-833759281, true, { visible: Boolean, composer: Composer, i: Int ->
            if (i and 17 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-833759281, i, -1, "com.yx360.profile.ui.views.DsProfileBanners.<anonymous> (DsProfileBanners.kt:36)")
                }

                val modifier1 = itemsModifier
                val collaps = collapsed
                val onClick = onBannerClicked
                // The column itself takes no caller modifier; the caller's modifier goes on each
                // item instead.
                val colum = Modifier
                // Column layout node holding one item per banner
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0)
                val currentCompositeKeyHash = CompositionSupport.currentKeyHash(composer, 0)
                val localMap = composer.currentCompositionLocalMap
                val modifier2 = ComposedModifierKt.e(composer, colum)
                val factory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    CompositionSupport.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                val updater = NodeUpdater.of(composer)
                NodeUpdater.set(updater, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(updater, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is pushed to the node only on insert or when it differs from the
                // remembered one.
                if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                    updater.updateRememberedValue(currentCompositeKeyHash)
                    updater.apply(currentCompositeKeyHash, setCompositeKeyHash)
                }
                NodeUpdater.set(updater, modifier2, ComposeUiNode.SetModifier)
                val boxScopeInstance = ProfileSpacer
                composer.p(-1410575577)
                // Each item gets its index and the list size, so its shape and bottom spacing
                // depend on its position. Its test tag is its id.
                bannersState.forEachIndexed { index, _ ->
                    profileBannerItem(modifier1.testTag(bannersState[index].id), bannersState[index], index, bannersState.size, collaps, onClick, composer, 0)
                }
                composer.m()
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }, scopeComposer, 54), scopeComposer, 24960, 10)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // When the group read state, the runtime re-invokes this function with the same arguments.
    // changed or 1 sets the force bit so that call is not skipped.
    val endRestartGroup = scopeComposer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer: Composer, _: Int ->
            DsProfileBanners(bannersState, collapsed, onBannerClicked, modifier, composer, ChangedFlags.update(changed or 1), defaults)
        }
    }
}

/**
 * Draws one list entry according to its type. Banners hide while collapsed, but disk and custom
 * entries stay visible.
 */
private fun profileBannerItem(modifier: Modifier, item: ListItem, index: Int, itemsSize: Int, collapsed: Boolean, onBannerClicked: (String) -> Unit, composer: Composer, changed: Int) {
    val scopeComposer = composer.startRestartGroup(-1532330018)
    var dirty = changed
    if (changed and 6 == 0) {
        dirty = dirty or (if (scopeComposer.changed(modifier)) 4 else 2)
    }
    if (changed and 48 == 0) {
        dirty = dirty or (if (scopeComposer.changed(item)) 32 else 16)
    }
    if (changed and 384 == 0) {
        dirty = dirty or (if (scopeComposer.changed(index)) 256 else 128)
    }
    if (changed and 3072 == 0) {
        dirty = dirty or (if (scopeComposer.changed(itemsSize)) 2048 else 1024)
    }
    if (changed and 24576 == 0) {
        dirty = dirty or (if (scopeComposer.changed(collapsed)) 16384 else 8192)
    }
    if (changed and 196608 == 0) {
        dirty = dirty or (if (scopeComposer.changedInstance(onBannerClicked)) 131072 else 65536)
    }
    // 74899 is the force bit plus the "same" bit of all six slots (2, 16, 128, 1024, 8192, 65536).
    // Equality to 74898 means nothing changed.
    if (dirty and 74899 == 74898 && scopeComposer.skipping) {
        scopeComposer.skipToGroupEnd()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(-1532330018, dirty, -1, "com.yx360.profile.ui.views.DsProfileBannersContent (DsProfileBanners.kt:59)")
        }

        val colorPalette = DsTheme.getColor(scopeComposer, DsTheme.SPACING_UNIT).backgroundColor
        val cornerShapes = bannerShape(index, itemsSize)
        val elevations = DsTheme.elevations.gap
        val bottomSpacing = bannerSpacing(index, itemsSize)
        // Background and shape come before padding, so the fill covers the padded area. Top
        // padding is the gap, the sides get the inset, and the bottom depends on position.
        val modifierRes = modifier.background(colorPalette, cornerShapes).padding(DsTheme.elevations.inset, elevations, DsTheme.elevations.inset, bottomSpacing)
        if (item is ListItem.Banner) {
            scopeComposer.p(-1285596598)
            val exit = EnterExitTransitionKt.w(createFadeSpec(), null, false, null, 14, null)
            // Enter and exit both use the shared 250 ms tween.
            AnimatedVisibility(!collapsed, null, EnterExitTransitionKt.k(createFadeSpec(), null, false, null, 14, null), exit, null, ComposableLambdas.rememberLambda(-2092208082, true, { visibilityScope, composer: Composer, i: Int ->
                if (isTraceInProgress()) {
                    traceEventStart(-2092208082, i, -1, "com.yx360.profile.ui.views.DsProfileBannersContent.<anonymous> (DsProfileBanners.kt:79)")
                }

                val modifier2 = modifierRes
                val label = (item as ListItem.Banner).title
                val message = (item as ListItem.Banner).message
                val painter: Painter = IconPainters.painter((item as ListItem.Banner).icon, composer, 48)
                composer.p(704087321)
                // The click lambda is rebuilt when the callback or the item changes, so it always
                // sends the current actionId. Otherwise the remembered instance is passed again.
                val fingerprintWritable = composer.changed(onBannerClicked) or composer.changed(item)
                var it = composer.rememberedValue()
                if (fingerprintWritable || it === Composer.Empty) {
                    it = {
                        onBannerClicked((item as ListItem.Banner).actionId)
                    }
                    composer.updateRememberedValue(it)
                }
                val onClick = it as () -> Unit
                composer.m()

                ProfileBanner(modifier2, label, message, painter, onClick, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }, scopeComposer, 54), scopeComposer, 200064, 18)
            scopeComposer.m()
        } else if (item is ListItem.Disk) {
            scopeComposer.p(-2119662036)
            val label2 = item as ListItem.Disk
            val label3 = label2.usedBytes
            val message2 = label2.totalBytes
            scopeComposer.p(-2119656806)
            // Reuse the remembered click handler unless the item or the callback changed
            val invalid = (dirty and 458752 == 131072) or (dirty and 112 == 32)
            var it: Any? = scopeComposer.rememberedValue()
            if (invalid || it === Composer.Empty) {
                it = {
                    onBannerClicked((item as ListItem.Disk).actionId)
                }
                scopeComposer.updateRememberedValue(it)
            }
            val onClick = it as () -> Unit
            scopeComposer.m()
            ProfileBannerDiskWithProgress(modifierRes, label3, message2, onClick, label2.label, scopeComposer, 0)
            scopeComposer.m()
        } else {
            if (item is ListItem.Custom) {
                scopeComposer.p(-1284706464)
                scopeComposer.p(-2119652176)
                // Detached custom content sits outside the card. Spacers above and below replace
                // the background and shape, and no padding is applied.
                if (item.detached) {
                    Spacer(SizeKt.i(Modifier, DsTheme.elevations.gap), scopeComposer, 0)
                }
                scopeComposer.m()
                val composable = item.content
                scopeComposer.p(-2119647204)
                // Attached content shares the card background and the positional shape, but not
                // the padding or the caller's modifier.
                val itemModifier = if (item.detached) Modifier else Modifier.background(DsTheme.getColor(scopeComposer, DsTheme.SPACING_UNIT).backgroundColor, bannerShape(index, itemsSize))
                scopeComposer.m()
                composable.invoke(itemModifier, scopeComposer, 0)
                if (item.detached) {
                    Spacer(SizeKt.i(Modifier, bannerSpacing(index, itemsSize)), scopeComposer, 0)
                }
                scopeComposer.m()
            } else {
                scopeComposer.p(-2119681446)
                scopeComposer.m()
                // Any other ListItem subtype ends composition with an exception.
                throw NoWhenBranchMatchedException()
            }
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = scopeComposer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { composer: Composer, _: Int -> profileBannerItem(modifier, item, index, itemsSize, collapsed, onBannerClicked, composer, ChangedFlags.update(changed or 1)) }
    }
}

/**
 * 250 ms duration with no delay, eased by ColorPalette2.darkRed. It is generic so one spec serves
 * both the crossfade and the visibility animation.
 */
private fun <T> createFadeSpec(): TweenSpec<T> = TweenSpec(250, 0, ColorPalette2.darkRed)


// Only the last banner gets rounded bottom corners
private fun bannerShape(index: Int, count: Int): CornerShapes {
    // With three banners only index 2 is rounded. A single banner at index 0 is also the last, so
    // it gets the rounded bottom. Top corners are always square.
    return if (index == count - 1) {
        val bottomStartRadius = DsTheme.borders.radius
        val bottomEndRadius = DsTheme.borders.radius
        RoundedShapes.rounded(bottomEnd = bottomEndRadius, bottomStart = bottomStartRadius)
    } else {
        RectangleShape
    }
}

/**
 * Every entry but the last gets the gap below it, and the last gets the inset. With three entries:
 * gap, gap, inset; with one: inset.
 */
private fun bannerSpacing(index: Int, count: Int): Float = if (count > 1 && index < count - 1) DsTheme.elevations.gap else DsTheme.elevations.inset
