// Stand-in for the component registration library: a container that answers the first of its instances of the asked type.
package i7;

public class z_2 {
    public final Object[] instances;

    public z_2(Object... instances) {
        this.instances = instances;
    }

    public <T> T a(Class<T> type) {
        for (Object instance : instances) {
            if (type.isInstance(instance)) {
                return type.cast(instance);
            }
        }
        return null;
    }
}
