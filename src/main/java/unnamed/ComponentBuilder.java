/*
 * Builder that collects one ComponentDependencies and turns it into a BuiltComponentImpl; the
 * constructor ignores its access argument.
 */
package unnamed;

public final class ComponentBuilder {
    private ComponentDependencies component;

    ComponentBuilder(ComponentBuilderAccess access) {
    }

    public final ComponentBuilder setComponent(ComponentDependencies component) {
        this.component = component;
        return this;
    }

    public final BuiltComponent build() {
        ComponentDependencies component = this.component;
        // Calling build before setComponent fails with IllegalStateException naming the dependency
        // class.
        if (component == null) {
            throw new IllegalStateException(String.valueOf(ComponentDependencies.class.getCanonicalName()).concat(" must be set"));
        }
        return new BuiltComponentImpl(component, null);
    }
}
