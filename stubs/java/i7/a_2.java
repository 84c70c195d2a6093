// Stand-in for the component registration library: a factory that always gives one instance.
package i7;

public class a_2 implements f_2 {
    public final Object value;

    public a_2(Object value) {
        this.value = value;
    }

    @Override
    public Object b(z_2 container) {
        return value;
    }
}
