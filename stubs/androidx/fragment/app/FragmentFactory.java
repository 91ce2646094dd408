// Stand-in for androidx.fragment's FragmentFactory: makes a fragment from its class name through the
// class's no-argument constructor; a subclass may construct some classes itself.
package androidx.fragment.app;

public class FragmentFactory {
  public Fragment instantiate(ClassLoader classLoader, String className) {
    try {
      return (Fragment) Class.forName(className, false, classLoader).getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unable to instantiate fragment " + className, e);
    }
  }
}
