/*
 * Builds Firebase Component registrations that provide a LibraryVersionInfo. One variant wraps a
 * fixed name and version in an InstanceFactory. The other declares a Context dependency and hands
 * the version to a NameProvider through LibraryVersionFactory, so the version is resolved only
 * when the container creates the instance.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.InstanceFactory;

public final class LibraryVersionComponent {

    /**
     * Given a Context, returns the string that LibraryVersionFactory stores as the version.
     */
    public interface NameProvider<T> {
        String resolveName(Context context);
    }

    public static Component<?> versionComponent(String libraryName, String version) {
        // Because the value is built here, a null argument throws at registration time rather than
        // at lookup.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.factory = new InstanceFactory(libraryVersion);
        return builder.build();
    }

    public static Component<?> versionComponentWithContext(String libraryName, NameProvider<Context> nameProvider) {
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.add(new Dependency(1, 0, Context.class));
        builder.factory = new LibraryVersionFactory(libraryName, nameProvider);
        return builder.build();
    }
}
