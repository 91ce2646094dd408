// Stand-in for the map SDK class com.yandex.mapkit.map.GeoObjectSelectionMetadata (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public class GeoObjectSelectionMetadata implements java.io.Serializable {
    private String objectId; private String dataSourceName; private String layerId; private Long groupId;
    public GeoObjectSelectionMetadata() {}
    public GeoObjectSelectionMetadata(String objectId, String dataSourceName, String layerId, Long groupId) { this.objectId = objectId; this.dataSourceName = dataSourceName; this.layerId = layerId; this.groupId = groupId; }
    public String getObjectId() { return objectId; }
    public String getDataSourceName() { return dataSourceName; }
    public String getLayerId() { return layerId; }
    public Long getGroupId() { return groupId; }
}
