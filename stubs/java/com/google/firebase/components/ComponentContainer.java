// Stand-in for Firebase's component registration: a container that answers the first of its instances of the asked type.
package com.google.firebase.components;

public class ComponentContainer {
    public final Object[] instances;

    public ComponentContainer(Object... instances) {
        this.instances = instances;
    }

    public <T> T get(Class<T> type) {
        for (Object instance : instances) {
            if (type.isInstance(instance)) {
                return type.cast(instance);
            }
        }
        return null;
    }
}
