package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

// Placeholder function descriptor whose copy operations all return this same instance.
public final class ErrorFunctionDescriptor extends Lv4 {

    public ErrorFunctionDescriptor(W60 containingDeclaration) {
        md2.j(containingDeclaration, "containingDeclaration");
        super(containingDeclaration, null, sf.M.b(), n83.r(ErrorEntity.ERROR_FUNCTION.b()), CallableMemberDescriptor.Kind.DECLARATION, mA4.a);

        fJ0 visibility = eJ0.e_3;
        super.Q0(null, null, kotlin.collections.k.n(), kotlin.collections.k.n(), kotlin.collections.k.n(), Wh1.d(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION), Modality.OPEN, visibility);
    }

    @Override
    protected JF1 K0(Zy0 newOwner, kotlin.reflect.jvm.internal.impl.descriptors.f original, CallableMemberDescriptor.Kind kind, n83 newName, sf annotations, mA4 source) {
        md2.j(newOwner, "newOwner");
        md2.j(kind, "kind");
        md2.j(annotations, "annotations");
        md2.j(source, "source");
        return this;
    }

    @Override
    public <V> V S(kotlin.reflect.jvm.internal.impl.descriptors.a.a_2<V> key) {
        return null;
    }

    @Override
    public void W(Collection<? extends CallableMemberDescriptor> overriddenDescriptors) {
        md2.j(overriddenDescriptors, "overriddenDescriptors");
    }

    @Override
    public boolean isSuspend() {
        return false;
    }

    @Override
    public kotlin.reflect.jvm.internal.impl.descriptors.h R(Zy0 newOwner, Modality modality, fJ0 visibility, CallableMemberDescriptor.Kind kind, boolean copyOverrides) {
        md2.j(newOwner, "newOwner");
        md2.j(modality, "modality");
        md2.j(visibility, "visibility");
        md2.j(kind, "kind");
        return this;
    }

    @Override
    public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> p() {
        return new kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h>() {
            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> a(m14 substitutor) {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> b(m14 substitutor) {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a c(kotlin.reflect.jvm.internal.impl.descriptors.a.a_2 userDataKey, Object value) {
                md2.j(userDataKey, "userDataKey");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> d() {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> e(n83 name) {
                md2.j(name, "name");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> f() {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> g(CallableMemberDescriptor original) {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> h(boolean preserveSource) {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a i(List parameters) {
                md2.j(parameters, "parameters");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> j(ln2 type) {
                md2.j(type, "type");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> k() {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a l(List parameters) {
                md2.j(parameters, "parameters");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> m(fJ0 visibility) {
                md2.j(visibility, "visibility");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> n(ea5 substitution) {
                md2.j(substitution, "substitution");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> o() {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> p(sf additionalAnnotations) {
                md2.j(additionalAnnotations, "additionalAnnotations");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> q(Zy0 owner) {
                md2.j(owner, "owner");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> r(Modality modality) {
                md2.j(modality, "modality");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> s(CallableMemberDescriptor.Kind kind) {
                md2.j(kind, "kind");
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.f.a<kotlin.reflect.jvm.internal.impl.descriptors.h> t() {
                return this;
            }

            @Override
            public kotlin.reflect.jvm.internal.impl.descriptors.h build() {
                return ErrorFunctionDescriptor.this;
            }
        };
    }
}
