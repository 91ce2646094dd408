// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry: a Lifecycle whose owner moves it;
// observers receive each event between their state and the new one, in order.
package androidx.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
  private final WeakReference<LifecycleOwner> lifecycleOwner;
  private final Map<LifecycleObserver, ObserverWithState> observerMap = new LinkedHashMap<>();
  private State state = State.INITIALIZED;

  public LifecycleRegistry(LifecycleOwner provider) {
    this.lifecycleOwner = new WeakReference<>(provider);
  }

  public void setCurrentState(State state) {
    moveToState(state);
  }

  public void handleLifecycleEvent(Event event) {
    moveToState(event.getTargetState());
  }

  private void moveToState(State next) {
    if (state == next) {
      return;
    }
    if (state == State.INITIALIZED && next == State.DESTROYED) {
      throw new IllegalStateException("State must be at least CREATED to move to " + next);
    }
    boolean down = next.compareTo(state) < 0;
    state = next;
    List<ObserverWithState> observers = new ArrayList<>(observerMap.values());
    if (down) {
      Collections.reverse(observers);
    }
    for (ObserverWithState observer : observers) {
      sync(observer);
    }
  }

  private void sync(ObserverWithState observer) {
    LifecycleOwner owner = lifecycleOwner.get();
    if (owner == null) {
      return;
    }
    while (observer.state.compareTo(state) < 0) {
      observer.dispatchEvent(owner, Event.upFrom(observer.state));
    }
    while (observer.state.compareTo(state) > 0) {
      observer.dispatchEvent(owner, Event.downFrom(observer.state));
    }
  }

  @Override
  public void addObserver(LifecycleObserver observer) {
    State initialState = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
    ObserverWithState statefulObserver = new ObserverWithState(observer, initialState);
    if (observerMap.containsKey(observer)) {
      return;
    }
    observerMap.put(observer, statefulObserver);
    sync(statefulObserver);
  }

  @Override
  public void removeObserver(LifecycleObserver observer) {
    observerMap.remove(observer);
  }

  public int getObserverCount() {
    return observerMap.size();
  }

  @Override
  public State getCurrentState() {
    return state;
  }

  static class ObserverWithState {
    State state;
    final LifecycleEventObserver lifecycleObserver;

    ObserverWithState(LifecycleObserver observer, State initialState) {
      lifecycleObserver = Lifecycling.lifecycleEventObserver(observer);
      state = initialState;
    }

    void dispatchEvent(LifecycleOwner owner, Event event) {
      State newState = event.getTargetState();
      lifecycleObserver.onStateChanged(owner, event);
      state = newState;
    }
  }
}
