// Stand-in for the component registration library: a component (its type, dependencies and factory) and its builder.
package i7;

import java.util.ArrayList;
import java.util.List;

public class c_2<T> {
    public final Class<T> type;
    public final List<o_2> dependencies;
    public final f_2 factory;

    c_2(Class<T> type, List<o_2> dependencies, f_2 factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<>(type);
    }

    public static class a_2<T> {
        public int d;
        public f_2 e;
        public final Class<T> type;
        public final List<o_2> dependencies = new ArrayList<>();

        a_2(Class<T> type) {
            this.type = type;
        }

        public a_2<T> a(o_2 dependency) {
            dependencies.add(dependency);
            return this;
        }

        public c_2<T> b() {
            return new c_2<>(type, new ArrayList<>(dependencies), e);
        }
    }
}
