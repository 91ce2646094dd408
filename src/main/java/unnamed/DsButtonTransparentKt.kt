package unnamed

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import com.yx360.design.compose.atoms.DsButton

/**
 * Draws the transparent button. Each of the twelve parameters owns one bit of defaults, in
 * declaration order: title is 0x1 and fullWidth is 0x800. A set bit means the caller omitted that
 * argument, and its default is applied below.
 */
public fun DsButtonTransparentAnnotatedContent(
    title: AnnotatedString,
    onClick: () -> Unit,
    variant: DsButton.Style,
    modifier: Modifier?,
    enabled: Boolean,
    size: DsButton.Size?,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    contentDescription: String?,
    loading: Boolean,
    loadingLabel: String?,
    fullWidth: Boolean,
    parentComposer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composer = parentComposer.startRestartGroup(142184495)
    // Each parameter takes a 3-bit slot in changed. Within the slot, 2 means the same as last
    // time, 4 means different, and 6 means static. Bit 0 stays free for a forcing flag. An omitted
    // argument is marked static, so it never triggers recomposition.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composer.o(title)) 4 else 2)
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.M(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.o(variant)) 256 else 128)
    }
    // Parameters ten and eleven do not fit in the first int. loadingLabel and fullWidth continue
    // in changed1, starting again from slot 0.
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.o(modifier)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(enabled)) 16384 else 8192)
    }
    val sizeDefault = defaults and 0x20
    if (sizeDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.o(size)) 131072 else 65536)
    }
    val leadingIconDefault = defaults and 0x40
    if (leadingIconDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.M(leadingIcon)) 1048576 else 524288)
    }
    val trailingIconDefault = defaults and 0x80
    if (trailingIconDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.M(trailingIcon)) 8388608 else 4194304)
    }
    val contentDescriptionDefault = defaults and 0x100
    if (contentDescriptionDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.o(contentDescription)) 67108864 else 33554432)
    }
    val loadingDefault = defaults and 0x200
    if (loadingDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.changed(loading)) 536870912 else 268435456)
    }
    val loadingLabelDefault = defaults and 0x400
    var dirty1 = if (loadingLabelDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        changed1 or (if (composer.o(loadingLabel)) 4 else 2)
    } else {
        changed1
    }
    val fullWidthDefault = defaults and 0x800
    if (fullWidthDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.changed(fullWidth)) 32 else 16)
    }
    val buttonModifier: Modifier?
    val isEnabled: Boolean
    val buttonSize: DsButton.Size?
    val leading: Painter?
    val trailing: Painter?
    val description: String?
    val isLoading: Boolean
    val label: String?
    val isFullWidth: Boolean
    // The mask 0x12492493 picks bit 0 plus the "same" bit of every slot. With every argument
    // unchanged or static, dirty is 0x12492492 and the test passes. A changed title makes its slot
    // 4, which clears bit 1 and forces this call to run again. Any set bit 0 also fails the test.
    if ((dirty and 0x12492493) == 0x12492492 && (dirty1 and 0x13) == 18 && composer.b()) {
        // Nothing changed since the last composition: keep the previous content
        composer.j()
        buttonModifier = modifier
        isEnabled = enabled
        buttonSize = size
        leading = leadingIcon
        trailing = trailingIcon
        description = contentDescription
        isLoading = loading
        label = loadingLabel
        isFullWidth = fullWidth
    } else {
        // Defaults are Modifier, enabled, size Md, no icons, no description, not loading, no label
        // and not full width.
        buttonModifier = if (modifierDefault != 0) Modifier else modifier
        isEnabled = if (enabledDefault != 0) true else enabled
        buttonSize = if (sizeDefault != 0) DsButton.Size.Md else size
        leading = if (leadingIconDefault != 0) null else leadingIcon
        trailing = if (trailingIconDefault != 0) null else trailingIcon
        description = if (contentDescriptionDefault != 0) null else contentDescription
        isLoading = if (loadingDefault != 0) false else loading
        label = if (loadingLabelDefault != 0) null else loadingLabel
        isFullWidth = if (fullWidthDefault != 0) false else fullWidth
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                142184495, dirty, dirty1,
                "com.yx360.design.compose.atoms.DsButtonTransparent (DsButtonTransparent.kt:69)"
            )
        }
        val theme = DsTheme.INSTANCE
        val themeFlags = DsTheme.SPACING_UNIT
        // The background is transparent for every style; only foreground colours depend on
        // variant.
        val backgroundColor = theme.colors(composer, themeFlags).transparent()
        composer.p(-17529235)
        // The interaction source is created on first composition and then kept. The same instance
        // must feed both the press animation and the click handling, or presses would not animate.
        var rememberedSource = composer.K()
        if (rememberedSource === Composer.Empty) {
            rememberedSource = InteractionSources.create()
            composer.C(rememberedSource)
        }
        val interactionSource = rememberedSource as ButtonInteractionSource
        composer.m()
        val interaction = ButtonInteractions.animateButtonPressAsState(interactionSource, composer, 6)
        val pressed = interaction.value.isPressed()
        composer.p(-17525116)
        // This is true only when the enabled slot reports "different" (16384 under mask 0xe000).
        val enabledChanged = (dirty and 0xe000) == 16384
        val stateInvalid = composer.changed(pressed) or enabledChanged
        var rememberedState = composer.K()
        // The cached state is rebuilt only when the pressed value changes or enabled changes.
        // Disabled wins over Pressed, so a disabled button never shows as pressed.
        if (stateInvalid || rememberedState === Composer.Empty) {
            rememberedState = if (!isEnabled) {
                DsButton.State.Disabled
            } else if (interaction.value.isPressed()) {
                DsButton.State.Pressed
            } else {
                DsButton.State.Default
            }
            composer.C(rememberedState)
        }
        val state = rememberedState as DsButton.State
        composer.m()
        val loaderColor: Long
        val contentColor: Long
        val leadingIconColor: Long
        val trailingIconColor: Long
        // For every style the loader uses the contrast colour copied with 0.12. The text and both
        // icons share one colour taken from the style.
        when (variant) {
            DsButton.Style.Brand -> {
                composer.p(-543003996)
                loaderColor = PackedColor.copy(theme.colors(composer, themeFlags).contrast(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null)
                contentColor = theme.brandColors(composer, themeFlags).primary()
                leadingIconColor = theme.brandColors(composer, themeFlags).primary()
                trailingIconColor = theme.brandColors(composer, themeFlags).primary()
                composer.m()
            }
            DsButton.Style.Neutral -> {
                composer.p(-542722361)
                loaderColor = PackedColor.copy(theme.colors(composer, themeFlags).contrast(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null)
                contentColor = theme.colors(composer, themeFlags).neutral()
                leadingIconColor = theme.colors(composer, themeFlags).neutral()
                trailingIconColor = theme.colors(composer, themeFlags).neutral()
                composer.m()
            }
            DsButton.Style.Contrast -> {
                composer.p(-542442803)
                loaderColor = PackedColor.copy(theme.colors(composer, themeFlags).contrast(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null)
                contentColor = theme.colors(composer, themeFlags).contrast()
                leadingIconColor = theme.colors(composer, themeFlags).contrast()
                trailingIconColor = theme.colors(composer, themeFlags).contrast()
                composer.m()
            }
            DsButton.Style.StaticLight -> {
                composer.p(-542165663)
                loaderColor = PackedColor.copy(theme.colors(composer, themeFlags).contrast(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null)
                contentColor = theme.colors(composer, themeFlags).staticLight()
                leadingIconColor = theme.colors(composer, themeFlags).staticLight()
                trailingIconColor = theme.colors(composer, themeFlags).staticLight()
                composer.m()
            }
            DsButton.Style.Danger -> {
                composer.p(-541881672)
                loaderColor = PackedColor.copy(theme.colors(composer, themeFlags).contrast(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null)
                contentColor = theme.colors(composer, themeFlags).danger()
                leadingIconColor = theme.colors(composer, themeFlags).danger()
                trailingIconColor = theme.colors(composer, themeFlags).danger()
                composer.m()
            }
            DsButton.Style.Success -> {
                composer.p(-541587947)
                loaderColor = PackedColor.copy(theme.colors(composer, themeFlags).contrast(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null)
                contentColor = theme.colors(composer, themeFlags).success()
                leadingIconColor = theme.colors(composer, themeFlags).success()
                trailingIconColor = theme.colors(composer, themeFlags).success()
                composer.m()
            }
            DsButton.Style.Warning -> {
                composer.p(-541291339)
                loaderColor = PackedColor.copy(theme.colors(composer, themeFlags).contrast(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null)
                contentColor = theme.colors(composer, themeFlags).warning()
                leadingIconColor = theme.colors(composer, themeFlags).warning()
                trailingIconColor = theme.colors(composer, themeFlags).warning()
                composer.m()
            }
            DsButton.Style.Info -> {
                composer.p(-540997986)
                loaderColor = PackedColor.copy(theme.colors(composer, themeFlags).contrast(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null)
                contentColor = theme.colors(composer, themeFlags).info()
                leadingIconColor = theme.colors(composer, themeFlags).info()
                trailingIconColor = theme.colors(composer, themeFlags).info()
                composer.m()
            }
            else -> {
                // A style outside the eight handled here throws instead of drawing with no
                // colours.
                composer.p(-17515743)
                composer.m()
                throw NoWhenBranchMatchedException()
            }
        }
        val effectModifier = HiColorModifier.wrap(buttonModifier, interaction.value.effect())
        // Size drives both the minimum height and the corner radius. An explicitly passed null
        // size throws here; only an omitted size falls back to Md.
        val minHeight = when (buttonSize!!) {
            DsButton.Size.Lg -> theme.heights().large()
            DsButton.Size.Md -> theme.heights().medium()
            DsButton.Size.Sm -> theme.heights().small()
        }
        val sizedModifier = SizeKt.k(effectModifier, minHeight, 0.0f, 2, null)
        val cornerRadius = when (buttonSize) {
            DsButton.Size.Lg -> theme.cornerRadii().large()
            DsButton.Size.Md -> theme.cornerRadii().medium()
            DsButton.Size.Sm -> theme.cornerRadii().small()
        }
        // The clip comes before the click handling, so the pressed area matches the rounded shape.
        // The boolean argument is false while disabled or loading, so onClick cannot fire during
        // loading.
        val clickableModifier = ClickableKt.b(
            ClipModifiers.clip(sizedModifier, CornerShapes.rounded(cornerRadius)), interactionSource, null,
            state != DsButton.State.Disabled && !isLoading, null,
            SemanticRole.box(SemanticRole.Companion.button()), onClick, 8, null
        )
        // While loading, the semantics carry the loading label rather than the title.
        val boxModifier = ButtonInteractions.loadingSemantics(clickableModifier, isLoading, label)
        val measurePolicy = BoxKt.h(BoxAlignment.Companion.center(), false)
        val keyHash = ComposeNodes.currentKeyHash(composer, 0)
        val localMap = composer.c()
        val materialized = ComposedModifierKt.e(composer, boxModifier)
        val nodeCompanion = ComposeUiNode.Companion
        val nodeFactory = nodeCompanion.a()
        if (composer.x() == null) {
            ComposeNodes.invalidApplier()
        }
        composer.g()
        if (composer.v()) {
            composer.N(nodeFactory)
        } else {
            composer.d()
        }
        val updater = NodeUpdater.of(composer)
        NodeUpdater.set(updater, measurePolicy, nodeCompanion.c())
        NodeUpdater.set(updater, localMap, nodeCompanion.e())
        val setKeyHash = nodeCompanion.b()
        // The key hash is written only on a new node or when it differs from the stored one.
        if (updater.v() || updater.K() != keyHash) {
            updater.C(keyHash)
            updater.apply(keyHash, setKeyHash)
        }
        NodeUpdater.set(updater, materialized, nodeCompanion.d())
        val boxScope = BoxScopeInstance
        // This repacks the flags into PrimaryButtonContent's parameter order. For example, size
        // sits in slot 0x70000 here and shifts by 9 to 0x380, its slot as that call's third
        // parameter. Likewise leading goes from 0x380000 to 0x1c00, trailing from 0x1c00000 to
        // 0xe000, and description from 0xe000000 to 0x70000. Title keeps 0xe.
        val shifted = dirty shr 9
        ButtonContentKt.PrimaryButtonContent(
            title, state, buttonSize, leading, trailing, description, backgroundColor, contentColor,
            leadingIconColor, trailingIconColor, isFullWidth, composer,
            (dirty and 0xe) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or (shifted and 0x70000),
            (dirty1 shr 3) and 0xe, 0
        )
        composer.p(-75765086)
        // The stripes come after the content and fill the whole box, so they draw over the title
        // while loading.
        if (isLoading) {
            ButtonContentKt.LoadingStripes(loaderColor, with(boxScope) { Modifier.matchParentSize() }, composer, 0, 0)
        }
        composer.m()
        composer.f()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    // The restart call reuses the resolved values. Setting bit 0 in changed means the skip test
    // above cannot pass on that rerun.
    val scope = composer.y()
    if (scope != null) {
        scope.updateScope { nextComposer, _ ->
            DsButtonTransparentAnnotatedContent(
                title, onClick, variant, buttonModifier, isEnabled, buttonSize, leading, trailing, description,
                isLoading, label, isFullWidth, nextComposer,
                ChangedFlags.updateChangedFlags(changed or 1), ChangedFlags.updateChangedFlags(changed1), defaults
            )
        }
    }
}

/**
 * Text variant: wraps title in an AnnotatedString and passes every other argument through to the
 * annotated version.
 */
public fun DsButtonTransparentTextContent(
    title: String,
    onClick: () -> Unit,
    variant: DsButton.Style,
    modifier: Modifier?,
    enabled: Boolean,
    size: DsButton.Size?,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    contentDescription: String?,
    loading: Boolean,
    loadingLabel: String?,
    fullWidth: Boolean,
    parentComposer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composer = parentComposer.startRestartGroup(139450017)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composer.o(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.M(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.o(variant)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.o(modifier)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(enabled)) 16384 else 8192)
    }
    val sizeDefault = defaults and 0x20
    if (sizeDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.o(size)) 131072 else 65536)
    }
    val leadingIconDefault = defaults and 0x40
    if (leadingIconDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.M(leadingIcon)) 1048576 else 524288)
    }
    val trailingIconDefault = defaults and 0x80
    if (trailingIconDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.M(trailingIcon)) 8388608 else 4194304)
    }
    val contentDescriptionDefault = defaults and 0x100
    if (contentDescriptionDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.o(contentDescription)) 67108864 else 33554432)
    }
    val loadingDefault = defaults and 0x200
    if (loadingDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.changed(loading)) 536870912 else 268435456)
    }
    val loadingLabelDefault = defaults and 0x400
    var dirty1 = if (loadingLabelDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        changed1 or (if (composer.o(loadingLabel)) 4 else 2)
    } else {
        changed1
    }
    val fullWidthDefault = defaults and 0x800
    if (fullWidthDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.changed(fullWidth)) 32 else 16)
    }
    val buttonModifier: Modifier?
    val isEnabled: Boolean
    val buttonSize: DsButton.Size?
    val leading: Painter?
    val trailing: Painter?
    val description: String?
    val isLoading: Boolean
    val label: String?
    val isFullWidth: Boolean
    if ((dirty and 0x12492493) == 0x12492492 && (dirty1 and 0x13) == 18 && composer.b()) {
        // Nothing changed since the last composition: keep the previous content
        composer.j()
        buttonModifier = modifier
        isEnabled = enabled
        buttonSize = size
        leading = leadingIcon
        trailing = trailingIcon
        description = contentDescription
        isLoading = loading
        label = loadingLabel
        isFullWidth = fullWidth
    } else {
        buttonModifier = if (modifierDefault != 0) Modifier else modifier
        isEnabled = if (enabledDefault != 0) true else enabled
        buttonSize = if (sizeDefault != 0) DsButton.Size.Md else size
        leading = if (leadingIconDefault != 0) null else leadingIcon
        trailing = if (trailingIconDefault != 0) null else trailingIcon
        description = if (contentDescriptionDefault != 0) null else contentDescription
        isLoading = if (loadingDefault != 0) false else loading
        label = if (loadingLabelDefault != 0) null else loadingLabel
        isFullWidth = if (fullWidthDefault != 0) false else fullWidth
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                139450017, dirty, dirty1,
                "com.yx360.design.compose.atoms.DsButtonTransparent (DsButtonTransparent.kt:39)"
            )
        }
        // A fresh AnnotatedString is built on every run. So 0x7ffffff0 clears bit 0 and title's
        // slot, leaving the callee to compare the title itself. Defaults are 0 because every value
        // is already resolved here.
        DsButtonTransparentAnnotatedContent(
            AnnotatedString(title), onClick, variant, buttonModifier, isEnabled, buttonSize, leading, trailing,
            description, isLoading, label, isFullWidth, composer,
            dirty and 0x7ffffff0, dirty1 and 0x7e, 0
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
    val scope = composer.y()
    if (scope != null) {
        scope.updateScope { nextComposer, _ ->
            DsButtonTransparentTextContent(
                title, onClick, variant, buttonModifier, isEnabled, buttonSize, leading, trailing, description,
                isLoading, label, isFullWidth, nextComposer,
                ChangedFlags.updateChangedFlags(changed or 1), ChangedFlags.updateChangedFlags(changed1), defaults
            )
        }
    }
}
