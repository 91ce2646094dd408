// Stand-in for the Flutter embedding's io.flutter.plugin.platform.PlatformViewRegistryImpl: factories by view type.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistryImpl implements PlatformViewRegistry {
  private final Map<String, PlatformViewFactory> viewFactories = new HashMap<>();

  @Override
  public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
    if (viewFactories.containsKey(viewTypeId)) {
      return false;
    }
    viewFactories.put(viewTypeId, factory);
    return true;
  }

  public PlatformViewFactory getFactory(String viewTypeId) {
    return viewFactories.get(viewTypeId);
  }
}
