package app.version;

/**
 * A library's name and version, as registered by LibraryVersionComponent.
 */
public abstract class LibraryVersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
