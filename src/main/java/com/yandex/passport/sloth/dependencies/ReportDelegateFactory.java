/*
 * Exposes the component's ReportDelegate as a Dagger Factory, delegating to
 * SlothDependencies.getReportDelegate on every get() without keeping the result.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ReportDelegateFactory implements Factory<ReportDelegate> {
    private final SlothDependencies component;

    public ReportDelegateFactory(SlothDependencies component) {
        this.component = component;
    }

    public static ReportDelegateFactory create(SlothDependencies component) {
        return new ReportDelegateFactory(component);
    }

    public static ReportDelegate provideReportDelegate(SlothDependencies SlothDependencies) {
        // A null delegate from the component is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(SlothDependencies.getReportDelegate());
    }

    @Override
    public ReportDelegate get() {
        return provideReportDelegate(component);
    }
}
