/*
 * Holds three composable lambdas, each built once through ComposableLambdaFactory with a fixed
 * integer key that also reappears as the trace key inside its content. Two are folder-settings
 * list items: a localized heading and a divider that animates with its item. The third, a private
 * preview, feeds four sample folders to the list editor. Each lambda object's invoke casts its
 * three untyped arguments to the scope, the Composer and the change flags, runs its content, and
 * returns VoidResult.INSTANCE.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.yandex.messaging.ui.settings.folder.FolderItemUiState
import com.yandex.messaging.ui.settings.folder.FoldersListEditorContent
import com.yx360.design.compose.atoms.DsDivider.VerticalPadding

object FoldersSettingsComposables {
    /**
     * The setter is private, so only this object can replace the heading lambda, whose key
     * -1220508165 matches its trace key.
     */
    var headingItem: TriFunction<ItemScope, Composer, Int, VoidResult> =
        ComposableLambdaFactory.create(-1220508165, false, HeadingItemLambda) as TriFunction<ItemScope, Composer, Int, VoidResult>
        private set

    var dividerItem: TriFunction<ItemScope, Composer, Int, VoidResult> =
        ComposableLambdaFactory.create(2068766002, false, DividerItemLambda) as TriFunction<ItemScope, Composer, Int, VoidResult>
        private set

    /**
     * Private wrapper around PreviewCasesLambda under key 1692470487. Nothing else in this object
     * reads it.
     */
    private var previewCases: TriFunction<MessengerCasesScope, Composer, Int, VoidResult> =
        ComposableLambdaFactory.create(1692470487, false, PreviewCasesLambda) as TriFunction<MessengerCasesScope, Composer, Int, VoidResult>

    internal object HeadingItemLambda : TriFunction<Any?, Any?, Any?, Any?> {
        fun content(item: ItemScope, composer: Composer, changed: Int) {
            // The lambda skips only when the masked flags equal 16 and the composer is skipping.
            // For example, with changed = 16 the mask gives 16, which allows a skip; with changed
            // = 17 the mask gives 17, so the heading is recomposed.
            if (((changed and 0x11) == 16) && (composer.skipping)) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1220508165, changed, -1, "com.yandex.messaging.ui.settings.folder.ComposableSingletons\$FoldersSettingsContentKt.lambda-1.<anonymous> (FoldersSettingsContent.kt:144)")
                }
                // Only the localized heading text and the composer carry values. The remaining
                // arguments are null or zero.
                DsHeadingContent(
                    localizedString(StringResources.foldersHeading, composer, 0),
                    null, null, null, null, 0L, 0, 0L, 0,
                    0, null, composer,
                    0, 0, 2046,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            content(p1 as ItemScope, p2 as Composer, (p3 as Number).toInt())
            return VoidResult.INSTANCE
        }
    }

    internal object DividerItemLambda : TriFunction<Any?, Any?, Any?, Any?> {
        fun content(item: ItemScope, composer: Composer, changed: Int) {
            // When bits 2 and 4 are both clear, the item's state is not yet known, so
            // composer.changed(item) adds 4 if the item changed and 2 if not. For example, changed
            // = 16 with an unchanged item becomes 18, and 18 and 19 is 18, which allows a skip.
            var handleTouch = changed
            if ((handleTouch and 6) == 0) {
                handleTouch = handleTouch or if (composer.changed(item)) 4 else 2
            }
            if ((handleTouch and 19) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2068766002, handleTouch, -1, "com.yandex.messaging.ui.settings.folder.ComposableSingletons\$FoldersSettingsContentKt.lambda-2.<anonymous> (FoldersSettingsContent.kt:190)")
                }
                DsDivider(
                    true,
                    VerticalPadding.NONE,
                    with(item) { Modifier.animatedItem() },
                    composer,
                    54, 0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            content(p1 as ItemScope, p2 as Composer, (p3 as Number).toInt())
            return VoidResult.INSTANCE
        }
    }

    internal object PreviewCasesLambda : TriFunction<Any?, Any?, Any?, Any?> {
        /**
         * Unlike the item lambdas, this one has no skip check and composes every time it is
         * invoked.
         */
        fun content(scope: MessengerCasesScope, composer: Composer, changed: Int) {
            if (isTraceInProgress()) {
                traceEventStart(1692470487, changed, -1, "com.yandex.messaging.ui.settings.folder.ComposableSingletons\$FoldersSettingsContentKt.lambda-3.<anonymous> (FoldersSettingsContent.kt:374)")
            }
            val modifier = Modifier
            // The sample folders have ids "1" to "4" and order values 1 to 4. Only the first has
            // its boolean set to true.
            val items = kotlin.collections.k.q(
                FolderItemUiState("1", 0L, "Все", 1, true),
                FolderItemUiState("2", 0L, "Личные", 2, false),
                FolderItemUiState("3", 0L, "Новые", 3, false),
                FolderItemUiState("4", 0L, "Папка Шмапка", 4, false)
            )
            FoldersListEditorContent(
                FoldersEditorState(items, true),
                modifier,
                null, null, null, null, null, null,
                composer,
                54, 252
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

        /**
         * An argument of the wrong type fails the cast with a ClassCastException before any
         * content runs.
         */
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            content(p1 as MessengerCasesScope, p2 as Composer, (p3 as Number).toInt())
            return VoidResult.INSTANCE
        }
    }
}
