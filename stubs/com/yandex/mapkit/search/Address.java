// Stand-in for the map SDK class com.yandex.mapkit.search.Address (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * Keeps a search address exactly as handed over: the constructor stores each argument, nulls and
 * lists included, without copying or checking it, and each getter returns that stored value.
 */
public class Address implements java.io.Serializable {
    private String formattedAddress;
    private String additionalInfo;
    private String postalCode;
    private String countryCode;
    private List<com.yandex.mapkit.search.Address.Component> components;
    public Address() {}
    public Address(String formattedAddress, String additionalInfo, String postalCode, String countryCode, List<com.yandex.mapkit.search.Address.Component> components) {
        this.formattedAddress = formattedAddress;
        this.additionalInfo = additionalInfo;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.components = components;
    }
    public String getFormattedAddress() { return formattedAddress; }
    public String getAdditionalInfo() { return additionalInfo; }
    public String getPostalCode() { return postalCode; }
    public String getCountryCode() { return countryCode; }
    public List<com.yandex.mapkit.search.Address.Component> getComponents() { return components; }
    public static class Component implements java.io.Serializable {
        private String name;
        private List<com.yandex.mapkit.search.Address.Component.Kind> kinds;
        public Component() {}
        public Component(String name, List<com.yandex.mapkit.search.Address.Component.Kind> kinds) {
            this.name = name;
            this.kinds = kinds;
        }
        public String getName() { return name; }
        public List<com.yandex.mapkit.search.Address.Component.Kind> getKinds() { return kinds; }
        public static enum Kind { UNKNOWN, COUNTRY, REGION, PROVINCE, AREA, LOCALITY, DISTRICT, STREET, HOUSE, ENTRANCE, ROUTE, STATION, METRO_STATION, RAILWAY_STATION, VEGETATION, HYDRO, AIRPORT, OTHER }
    }
}
