// Stand-in for the map SDK class com.yandex.mapkit.search.BusinessObjectMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class BusinessObjectMetadata implements java.io.Serializable {
    private String oid;
    private String name;
    private Address address;
    private WorkingHours workingHours;
    private List<Feature> features;
    private Properties properties;
    public BusinessObjectMetadata() {}
    public BusinessObjectMetadata(String oid, String name, Address address, WorkingHours workingHours, List<Feature> features, Properties properties) {
        this.oid = oid;
        this.name = name;
        this.address = address;
        this.workingHours = workingHours;
        this.features = features;
        this.properties = properties;
    }
    public String getOid() { return oid; }
    public String getName() { return name; }
    public Address getAddress() { return address; }
    public WorkingHours getWorkingHours() { return workingHours; }
    public List<Feature> getFeatures() { return features; }
    public Properties getProperties() { return properties; }
}
