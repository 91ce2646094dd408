/*
 * Declares one accessor that hands out a Compose modifier node.
 */
package unnamed

public interface ContentHolder {
    public abstract fun getContent(): androidx.compose.ui.Modifier.Node
}
