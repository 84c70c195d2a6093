// Stand-in for the component registration library: a dependency of a component on a type.
package i7;

public class o_2 {
    public final int a;
    public final int b;
    public final Class<?> type;

    public o_2(int a, int b, Class<?> type) {
        this.a = a;
        this.b = b;
        this.type = type;
    }
}
