// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.Fitness (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

public class Fitness implements java.io.Serializable {
    private FitnessType type;
    private List<ConstructionSegment> constructions;
    private List<RestrictedEntry> restrictedEntries;
    private List<com.yandex.mapkit.geometry.PolylinePosition> viaPoints;
    private List<Annotation> annotations;
    private List<TrafficTypeSegment> trafficTypes;
    public Fitness() {}
    public Fitness(FitnessType type, List<ConstructionSegment> constructions, List<RestrictedEntry> restrictedEntries, List<com.yandex.mapkit.geometry.PolylinePosition> viaPoints, List<Annotation> annotations, List<TrafficTypeSegment> trafficTypes) {
        this.type = type;
        this.constructions = constructions;
        this.restrictedEntries = restrictedEntries;
        this.viaPoints = viaPoints;
        this.annotations = annotations;
        this.trafficTypes = trafficTypes;
    }
    public FitnessType getType() { return type; }
    public List<ConstructionSegment> getConstructions() { return constructions; }
    public List<RestrictedEntry> getRestrictedEntries() { return restrictedEntries; }
    public List<com.yandex.mapkit.geometry.PolylinePosition> getViaPoints() { return viaPoints; }
    public List<Annotation> getAnnotations() { return annotations; }
    public List<TrafficTypeSegment> getTrafficTypes() { return trafficTypes; }
}
