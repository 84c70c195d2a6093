package app.version;

import android.content.Context;

import i7.f_2;
import i7.z_2;

public final class LibraryVersionFactory implements f_2 {
    public final String libraryName;
    public final LibraryVersionComponent.NameProvider nameProvider;

    /**
     * Builds a new LibraryVersion on each call. A null resolved name throws "Null version".
     */
    @Override
    public final Object b(z_2 container) {
        return new LibraryVersion(this.libraryName, this.nameProvider.resolveName(container.a(Context.class)));
    }

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.NameProvider nameProvider) {
        this.libraryName = libraryName;
        this.nameProvider = nameProvider;
    }
}
