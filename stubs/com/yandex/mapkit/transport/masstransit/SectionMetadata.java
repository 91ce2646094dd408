// Stand-in for the map SDK class com.yandex.mapkit.transport.masstransit.SectionMetadata (the maker's renderer and services, not served anywhere).
// A plain value holder: it keeps what it is given.
package com.yandex.mapkit.transport.masstransit;

import com.yandex.mapkit.geometry.Point;
import java.util.List;

/**
 * Keeps a section's weight, data and travel estimation exactly as passed to the constructor, and
 * the nested data record stores wait, fitness, transfer and transport values the same way.
 */
public class SectionMetadata implements java.io.Serializable {
    private Weight weight;
    private com.yandex.mapkit.transport.masstransit.SectionMetadata.SectionData data;
    private TravelEstimation estimation;
    public SectionMetadata() {}
    public SectionMetadata(Weight weight, com.yandex.mapkit.transport.masstransit.SectionMetadata.SectionData data, TravelEstimation estimation) {
        this.weight = weight;
        this.data = data;
        this.estimation = estimation;
    }
    public Weight getWeight() { return weight; }
    public com.yandex.mapkit.transport.masstransit.SectionMetadata.SectionData getData() { return data; }
    public TravelEstimation getEstimation() { return estimation; }
    public static class SectionData implements java.io.Serializable {
        private Wait wait;
        private Fitness fitness;
        private Transfer transfer;
        private List<Transport> transports;
        public SectionData() {}
        public SectionData(Wait wait, Fitness fitness, Transfer transfer, List<Transport> transports) {
            this.wait = wait;
            this.fitness = fitness;
            this.transfer = transfer;
            this.transports = transports;
        }
        public Wait getWait() { return wait; }
        public Fitness getFitness() { return fitness; }
        public Transfer getTransfer() { return transfer; }
        public List<Transport> getTransports() { return transports; }
    }
}
