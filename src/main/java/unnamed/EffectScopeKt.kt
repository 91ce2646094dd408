package unnamed

import androidx.compose.runtime.DisposableEffectScope

/**
 * The scope an [EffectHandler] runs its effect in: the scope only builds the effect's dispose result.
 */
internal fun createScope(): DisposableEffectScope = DisposableEffectScope()
