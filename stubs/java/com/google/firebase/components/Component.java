// Stand-in for Firebase's component registration: a component (its type, dependencies and factory) and its builder.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public class Component<T> {
    public final Class<T> type;
    public final List<Dependency> dependencies;
    public final ComponentFactory factory;

    Component(Class<T> type, List<Dependency> dependencies, ComponentFactory factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    public static class Builder<T> {
        public int type;
        public ComponentFactory factory;
        public final Class<T> anInterface;
        public final List<Dependency> dependencies = new ArrayList<>();

        Builder(Class<T> anInterface) {
            this.anInterface = anInterface;
        }

        /**
         * Accepts a dependency on its own type, which Firebase rejects.
         */
        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        /**
         * Builds with a null factory, where Firebase's build throws.
         */
        public Component<T> build() {
            return new Component<>(anInterface, new ArrayList<>(dependencies), factory);
        }
    }
}
