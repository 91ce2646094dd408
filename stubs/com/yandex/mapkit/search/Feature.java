// Stand-in for the map SDK class com.yandex.mapkit.search.Feature (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * Holds a feature's id, value, name and aref exactly as passed, with nested holders for boolean,
 * enum and variant values; nothing is checked, so a VariantValue here may carry all three kinds at
 * once, or none.
 */
public class Feature implements java.io.Serializable {
    private String id;
    private com.yandex.mapkit.search.Feature.VariantValue value;
    private String name;
    private String aref;
    public Feature() {}
    public Feature(String id, com.yandex.mapkit.search.Feature.VariantValue value, String name, String aref) {
        this.id = id;
        this.value = value;
        this.name = name;
        this.aref = aref;
    }
    public String getId() { return id; }
    public com.yandex.mapkit.search.Feature.VariantValue getValue() { return value; }
    public String getName() { return name; }
    public String getAref() { return aref; }
    public static class BooleanValue implements java.io.Serializable {
        private boolean value;
        public BooleanValue() {}
        public BooleanValue(boolean value) {
            this.value = value;
        }
        public boolean getValue() { return value; }
    }
    public static class FeatureEnumValue implements java.io.Serializable {
        private String id;
        private String name;
        private String imageUrlTemplate;
        public FeatureEnumValue() {}
        public FeatureEnumValue(String id, String name, String imageUrlTemplate) {
            this.id = id;
            this.name = name;
            this.imageUrlTemplate = imageUrlTemplate;
        }
        public String getId() { return id; }
        public String getName() { return name; }
        public String getImageUrlTemplate() { return imageUrlTemplate; }
    }
    public static class VariantValue implements java.io.Serializable {
        private com.yandex.mapkit.search.Feature.BooleanValue booleanValue;
        private List<String> textValue;
        private List<com.yandex.mapkit.search.Feature.FeatureEnumValue> enumValue;
        public VariantValue() {}
        public VariantValue(com.yandex.mapkit.search.Feature.BooleanValue booleanValue, List<String> textValue, List<com.yandex.mapkit.search.Feature.FeatureEnumValue> enumValue) {
            this.booleanValue = booleanValue;
            this.textValue = textValue;
            this.enumValue = enumValue;
        }
        public com.yandex.mapkit.search.Feature.BooleanValue getBooleanValue() { return booleanValue; }
        public List<String> getTextValue() { return textValue; }
        public List<com.yandex.mapkit.search.Feature.FeatureEnumValue> getEnumValue() { return enumValue; }
    }
}
