package unnamed;

import com.yandex.mapkit.navigation.automotive.Navigation;

/**
 * Holds the car navigation shared by the directions handlers; the navigation is created on first use.
 */
public class NavigationHolder extends LateInitHolder<Navigation> {
    public Navigation getNavigation() {
        if (!hasValue()) {
            setValue(new Navigation());
        }
        return getValue();
    }
}
