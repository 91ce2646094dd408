// Stand-in for the map SDK class com.yandex.mapkit.images.DefaultImageUrlProvider (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.images;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

/** Gives the image id itself as its URL. */
public class DefaultImageUrlProvider implements ImageUrlProvider {
    public String formatUrl(String imageId) { return imageId; }
}
