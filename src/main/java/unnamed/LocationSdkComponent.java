package unnamed;

import io.reactivex.Observable;
import java.util.Collection;
import java.util.Map;
import ru.yandex.taxi.common.optional.Optional;
import ru.yandex.taxi.locationsdk.core.api.Location;
import ru.yandex.taxi.locationsdk.core.api.LocationSource;

/**
 * What the flutter_location_sdk handlers read of the SDK: the realtime output stream (the base
 * interface), the verified one, all locations, and the last location of each source.
 */
public interface LocationSdkComponent extends LocationOutputSource {
    Map<LocationSource, Location> getLocationsByType();

    Location.OutputLocation getPrimaryLocation();

    Location.OutputLocation getSecondaryLocation();

    Observable<Collection<Location>> getAllLocations();

    Observable<Optional<Location.OutputLocation>> getOutputLocationStream();
}
