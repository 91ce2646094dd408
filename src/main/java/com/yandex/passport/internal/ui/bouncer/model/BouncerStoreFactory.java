/*
 * Assembles a BouncerStore from five parts: a BouncerReducer, a BouncerActorList, a
 * BouncerMiddlewareList, a BouncerWishMapper and a BouncerEvents. Each get() resolves all five
 * providers and constructs a new store, so its collaborators are only as fresh or as shared as
 * their providers make them. The factories shown for BouncerReducer, BouncerWishMapper and
 * BouncerEvents each build a new object per call.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerActorList;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareList;


/**
 * Fields are named by role, not by type. state holds a BouncerReducer, middleware a
 * BouncerActorList, effectMiddleware a BouncerMiddlewareList, and reducer a
 * BouncerWishMapper.
 */
public final class BouncerStoreFactory implements Factory<BouncerStore> {
    private final Provider<BouncerReducer> state;
    private final Provider<BouncerActorList> middleware;
    private final Provider<BouncerMiddlewareList> effectMiddleware;
    private final Provider<BouncerWishMapper> reducer;
    /**
     * Holds the BouncerEvents built by BouncerEngineFactory, passed as the fifth and last
     * constructor argument.
     */
    private final Provider<BouncerEvents> engine;

    public BouncerStoreFactory(final Provider<BouncerReducer> state, final Provider<BouncerActorList> middleware, final Provider<BouncerMiddlewareList> effectMiddleware, final Provider<BouncerWishMapper> reducer, final Provider<BouncerEvents> engine) {
        super();
        this.state = state;
        this.middleware = middleware;
        this.effectMiddleware = effectMiddleware;
        this.reducer = reducer;
        this.engine = engine;
    }
    
    public static BouncerStoreFactory create(final Provider<BouncerReducer> state, final Provider<BouncerActorList> middleware, final Provider<BouncerMiddlewareList> effectMiddleware, final Provider<BouncerWishMapper> reducer, final Provider<BouncerEvents> engine) {
        return new BouncerStoreFactory(state, middleware, effectMiddleware, reducer, engine);
    }
    
    public static BouncerStore provideInstance(final BouncerReducer state, final BouncerActorList middleware, final BouncerMiddlewareList effectMiddleware, final BouncerWishMapper reducer, final BouncerEvents engine) {
        // Constructor order is reducer, actor list, middleware list, wish mapper, events; keep
        // each provider matched to its parameter position when editing.
        return new BouncerStore(state, middleware, effectMiddleware, reducer, engine);
    }
    
    @Override
    public BouncerStore get() {
        return provideInstance(this.state.get(), this.middleware.get(), this.effectMiddleware.get(), this.reducer.get(), this.engine.get());
    }
}
