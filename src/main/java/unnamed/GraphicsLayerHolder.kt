/*
 * Holds one mutable, nullable GraphicsLayer reference for implementers to share.
 */
package unnamed

import androidx.compose.ui.graphics.layer.GraphicsLayer

interface GraphicsLayerHolder {
    var layer: GraphicsLayer?
}
