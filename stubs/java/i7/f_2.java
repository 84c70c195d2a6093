// Stand-in for the component registration library: a component factory.
package i7;

public interface f_2 {
    Object b(z_2 container);
}
