/*
 * Supplies an EventReporter to the Dagger graph by asking CoreServicesModule.provideEventReporter
 * to build one from an AnalyticsTrackerWrapper. The graph calls create once with the module and an
 * upstream provider, then calls get for each request; get pulls a wrapper from that provider and
 * hands both to the static provideEventReporter.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.analytics.EventReporter;

import dagger.internal.Factory;

public final class AnalyticsTrackerFactory implements Factory<EventReporter> {
   private final CoreServicesModule module;
   private final Provider<AnalyticsTrackerWrapper> analyticsTracker;

   public AnalyticsTrackerFactory(CoreServicesModule module, Provider<AnalyticsTrackerWrapper> analyticsTracker) {
      this.module = module;
      this.analyticsTracker = analyticsTracker;
   }

   public static AnalyticsTrackerFactory create(CoreServicesModule module, Provider<AnalyticsTrackerWrapper> analyticsTracker) {
      return new AnalyticsTrackerFactory(module, analyticsTracker);
   }

   /**
    * Static, so a caller that already holds a wrapper can use it without a factory instance; a
    * null from the module raises NullPointerException here rather than passing into the graph.
    */
   public static EventReporter provideEventReporter(CoreServicesModule module, AnalyticsTrackerWrapper analyticsTracker) {
      return Preconditions.checkNotNullFromProvides(module.provideEventReporter(analyticsTracker));
   }

   /**
    * Nothing is cached: every call resolves the wrapper provider and runs the module method again,
    * so whether one instance is reused depends on how the caller holds this factory.
    */
   @Override
   public EventReporter get() {
      return provideEventReporter(this.module, this.analyticsTracker.get());
   }
}
