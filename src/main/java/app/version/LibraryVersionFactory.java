/*
 * Creates a LibraryVersion when the component container asks for one. It takes the Context from
 * the container and passes it to the NameProvider to get the version. A null resolved version
 * makes the LibraryVersion constructor throw NullPointerException.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionFactory implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponent.NameProvider nameProvider;

    @Override
    public final Object create(ComponentContainer container) {
        return new LibraryVersion(this.libraryName, this.nameProvider.resolveName(container.get(Context.class)));
    }

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.NameProvider nameProvider) {
        this.libraryName = libraryName;
        this.nameProvider = nameProvider;
    }
}
