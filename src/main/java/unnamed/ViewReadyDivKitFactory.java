package unnamed;

import com.yandex.payment.divkit.di.ViewReadySubject;

/**
 * Holds the module itself, not a provider, and calls it on every get().
 */
public final class ViewReadyDivKitFactory implements InstanceFactory<ClickBindable> {
  private final PaymentModule divKitComponent;

  private final BrickProvider<ViewReadySubject> viewReadySubject;

  public ViewReadyDivKitFactory(PaymentModule divKitComponent,
      BrickProvider<ViewReadySubject> viewReadySubject) {
    this.divKitComponent = divKitComponent;
    this.viewReadySubject = viewReadySubject;
  }

  @Override
  public ClickBindable get() {
    // The subject is requested anew on each get().
    return provideView(divKitComponent, viewReadySubject.get());
  }

  public static ViewReadyDivKitFactory create(PaymentModule divKitComponent,
      BrickProvider<ViewReadySubject> viewReadySubject) {
    return new ViewReadyDivKitFactory(divKitComponent, viewReadySubject);
  }

  /**
   * The module's result goes through ProvisionChecks.requireProvided before it is returned.
   */
  public static ClickBindable provideView(PaymentModule divKitComponent,
      ViewReadySubject viewReadySubject) {
    return ProvisionChecks.requireProvided(divKitComponent.provideViewReadyState(viewReadySubject));
  }
}
