/*
 * Dagger factory supplying a ClickBindable from a PaymentModule and a ViewReadySubject. The module
 * is held directly rather than through a provider, so every get reuses the same module and fetches
 * a fresh subject.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.yandex.payment.divkit.di.ViewReadySubject;

public final class ViewReadyDivKitFactory implements Factory<ClickBindable> {
  private final PaymentModule divKitComponent;

  private final Provider<ViewReadySubject> viewReadySubject;

  /**
   * Public, so the factory can be built with new as well as through create; neither path checks
   * for null.
   */
  public ViewReadyDivKitFactory(PaymentModule divKitComponent,
      Provider<ViewReadySubject> viewReadySubject) {
    this.divKitComponent = divKitComponent;
    this.viewReadySubject = viewReadySubject;
  }

  @Override
  public ClickBindable get() {
    // Each call asks the module again, so whether results are shared depends on
    // provideViewReadyState.
    return provideView(divKitComponent, viewReadySubject.get());
  }

  public static ViewReadyDivKitFactory create(PaymentModule divKitComponent,
      Provider<ViewReadySubject> viewReadySubject) {
    return new ViewReadyDivKitFactory(divKitComponent, viewReadySubject);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ClickBindable provideView(PaymentModule divKitComponent,
      ViewReadySubject viewReadySubject) {
    return Preconditions.checkNotNullFromProvides(divKitComponent.provideViewReadyState(viewReadySubject));
  }
}
