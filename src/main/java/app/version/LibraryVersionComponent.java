package app.version;

import android.content.Context;

import i7.c_2;
import i7.o_2;

public final class LibraryVersionComponent {

    public interface NameProvider<T> {
        String resolveName(Context context);
    }

    /**
     * The version object is built at registration, so a null argument throws here rather than on
     * lookup.
     */
    public static c_2<?> versionComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        c_2.a_2 builder = c_2.a(LibraryVersionInfo.class);
        builder.d = 1;
        builder.e = new i7.a_2(libraryVersion);
        return builder.b();
    }

    public static c_2<?> versionComponentWithContext(String libraryName, NameProvider<Context> nameProvider) {
        c_2.a_2 builder = c_2.a(LibraryVersionInfo.class);
        builder.d = 1;
        // Adds Context to the builder, matching the Context the factory later requests from the
        // container.
        builder.a(new o_2(1, 0, Context.class));
        builder.e = new LibraryVersionFactory(libraryName, nameProvider);
        return builder.b();
    }
}
