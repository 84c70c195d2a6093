// Stand-in for Firebase's component registration: a factory that always gives one instance.
package com.google.firebase.components;

public class InstanceFactory implements ComponentFactory {
    public final Object value;

    public InstanceFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
