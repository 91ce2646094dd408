/*
 * Looks up a keyed value for a Compose modifier node by searching its ancestors. read() walks back
 * through the modifier chain of the node's own layout node, then through each parent layout node's
 * chain from tail toward head. It returns the value from the first ModifierLocalReader whose
 * defaultProvider holds the key, and otherwise falls back to the key's defaultFactory. Delegating
 * nodes are searched through their delegates using a small stack that pop() drains.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.internal.throwIllegalArgumentException
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.requireLayoutNode

interface ModifierLocalReader : ModifierLocalConsumer, ContentHolder {
    public val defaultProvider: KeyedStore get() = EmptyContext

    override fun <T> read(key: StoreKey<T>): T {
        if (!getContent().isAttached) {
            throwIllegalArgumentException("ModifierLocal accessed from an unattached node")
        }
        // Only nodes whose kind set shares a bit with this mask are inspected.
        val type = NodeKind<Any>(32).mask
        if (!getContent().isAttached) {
            throw IllegalStateException("visitAncestors called on an unattached node")
        }
        // Walk up the node chain of this layout node, then of every ancestor layout node
        var ancestor: Modifier.Node? = getContent().parent
        var layoutNode: LayoutNode? = getContent().requireLayoutNode()
        while (layoutNode != null) {
            // A whole layout node is skipped when no node in its chain carries the bit in its
            // aggregate kind set.
            if ((layoutNode.nodes.head.aggregateChildKindSet and type) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindSet and type) != 0) {
                        var candidate: Modifier.Node? = ancestor
                        var stack: MutableVector<Modifier.Node>? = null
                        while (candidate != null) {
                            // A reader that lacks the key is not searched further, and the walk
                            // moves on to the next node popped from the stack.
                            if (candidate is ModifierLocalReader) {
                                if (candidate.defaultProvider.containsKey(key)) {
                                    @Suppress("UNCHECKED_CAST")
                                    return candidate.defaultProvider.getValue(key as StoreKey<Any>) as T
                                }
                            } else if ((candidate.kindSet and type) != 0 && candidate is DelegatingNode) {
                                // Descend into delegates; extra matches are queued on the stack
                                var delegate = candidate.delegate
                                // The first matching delegate becomes the next candidate. From the
                                // second match on, that candidate and every later match are pushed
                                // onto the stack. With matches A and B, the stack holds A and then
                                // B, so B is examined first.
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and type) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // Exactly one match means the candidate was replaced in place, so
                                // the loop continues without popping.
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = pop(stack)
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            layoutNode = layoutNode.parent
            // Moving to a parent layout node restarts the walk at the tail of that node's chain.
            ancestor = layoutNode?.nodes?.tail
        }
        // This is reached when no ancestor supplies the key, for example once the root layout node
        // has been passed.
        return key.defaultFactory.invoke()
    }
}

/**
 * Removes and returns the last pushed node. It returns null when the stack was never created or is
 * empty, which ends the candidate loop.
 */
private fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
    if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
