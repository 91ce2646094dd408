/*
 * Supplies a FallbackSlab for injection by pulling a BouncerActivity, a BouncerWishSource and an
 * AccountsReporter from their providers and handing them to the FallbackSlab constructor. create
 * wraps the three providers once, provideInstance builds a slab from values already resolved, and
 * get joins the two, so every get() call yields a new slab.
 */
package com.yandex.passport.internal.ui.bouncer.fallback;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.report.reporters.AccountsReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;


public final class FallbackSlabFactory implements Factory<FallbackSlab> {
    private final Provider<BouncerActivity> activity;
    private final Provider<BouncerWishSource> wishSource;
    private final Provider<AccountsReporter> reporter;

    public FallbackSlabFactory(final Provider<BouncerActivity> activity, final Provider<BouncerWishSource> wishSource, final Provider<AccountsReporter> reporter) {
        super();
        this.activity = activity;
        this.wishSource = wishSource;
        this.reporter = reporter;
    }
    
    public static FallbackSlabFactory create(final Provider<BouncerActivity> activity, final Provider<BouncerWishSource> wishSource, final Provider<AccountsReporter> reporter) {
        return new FallbackSlabFactory(activity, wishSource, reporter);
    }
    
    public static FallbackSlab provideInstance(final BouncerActivity activity, final BouncerWishSource wishSource, final AccountsReporter reporter) {
        return new FallbackSlab(activity, wishSource, reporter);
    }
    
    @Override
    public FallbackSlab get() {
        // Providers are queried left to right, activity first, and nothing is cached here, so two
        // get() calls give two separate slabs.
        return provideInstance(this.activity.get(), this.wishSource.get(), this.reporter.get());
    }
}
