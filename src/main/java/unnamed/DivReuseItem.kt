/*
 * Wraps an item as a tree node whose children are further nodes of the same kind. Each child
 * carries its index among its siblings and the lastExistingParent of the node that created it.
 * Children are rebuilt on every read by switching over the Div variant. Nine variants yield no
 * children, six map their item collections, and one yields at most a single child.
 */
package unnamed

import com.yandex.div.internal.core.DivCollectionExtensionsKt
import com.yandex.div2.Div

class DivReuseItem(
    item: sT0,
    childIndex: Int,
    lastExistingParent: com.yandex.div.core.view2.reuse.b
) : F25(item, childIndex) {
    /**
     * Mutable; children copy whatever value it holds at the moment they are created, so later
     * changes do not reach children already built.
     */
    var lastExistingParent = lastExistingParent

    /**
     * Child indexes start at zero and follow list order, so an empty list gives no children.
     */
    private fun createChildItems(items: List<sT0>): List<DivReuseItem> =
        items.mapIndexed { index, item ->
            DivReuseItem(
                item = item,
                childIndex = index,
                lastExistingParent = lastExistingParent
            )
        }

    /**
     * Computed anew on each read and never cached, so two reads return different node objects for
     * the same items.
     */
    val children: List<DivReuseItem>
        get() = d().let { divItem ->
            val resolver = divItem.d()
            // For the state variant, an absent state or an absent div inside it both give an empty
            // list.
            when (val div = divItem.c()) {
                is Div.p -> emptyList()
                is Div.g -> emptyList()
                is Div.e -> emptyList()
                is Div.l -> emptyList()
                is Div.h -> emptyList()
                is Div.m -> emptyList()
                is Div.i -> emptyList()
                is Div.k -> emptyList()
                is Div.q -> emptyList()
                is Div.b -> createChildItems(DivCollectionExtensionsKt.c(div.c(), resolver))
                is Div.c -> createChildItems(
                    DivCollectionExtensionsKt.s(DivCollectionExtensionsKt.l(div.c()), resolver)
                )
                is Div.f -> createChildItems(DivCollectionExtensionsKt.p(div.c(), resolver))
                is Div.d -> createChildItems(DivCollectionExtensionsKt.d(div.c(), resolver))
                is Div.j -> createChildItems(DivCollectionExtensionsKt.e(div.c(), resolver))
                is Div.o -> createChildItems(DivCollectionExtensionsKt.q(div.c(), resolver))
                is Div.n -> GX0.f(div.c(), resolver)?.let { state ->
                    state.c?.let { div -> createChildItems(listOf(DivCollectionExtensionsKt.t(div, resolver))) } ?: emptyList()
                } ?: emptyList()
            }
        }
}
