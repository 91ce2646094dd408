package unnamed;

import com.yandex.mapkit.navigation.automotive.layer.NavigationLayer;

/**
 * Holds the car navigation layer once the directions layer is initialised.
 */
public class NavigationLayerHolder extends LateInitHolder<NavigationLayer> {
    public NavigationLayer getNavigationLayer() {
        return getValue();
    }

    public NavigationLayer navigationLayer() {
        return getValue();
    }
}
