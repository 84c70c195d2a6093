/*
 * Checks that ExtendableSavedState reads a parcel laid out as super state, entry count, names and
 * then bundles, and writes the same layout back. It also checks that the library version
 * components build LibraryVersion values. Those values are equal by name and version, hash alike,
 * print a fixed toString and reject a null name or version.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import app.savedstate.ExtendableSavedState;

import com.google.firebase.components.ComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ExtendableSavedState and the library version components. */
@RunWith(RobolectricTestRunner.class)
public class SavedStateAndVersionTest {

    @Test
    public void savedStateWritesNamedBundlesAndReadsThemBackInOrder() {
        // The super state is itself a Bundle, so its contents can be compared after the round
        // trip.
        Bundle parent = new Bundle();
        parent.putString("scroll", "top");
        Parcel source = Parcel.obtain();
        source.writeParcelable(parent, 0);
        // Layout the creator reads: super state, entry count, a names array, then one bundle for
        // each name in the same order.
        source.writeInt(2);
        source.writeStringArray(new String[]{"first", "second"});
        Bundle first = new Bundle();
        first.putInt("n", 1);
        Bundle second = new Bundle();
        second.putInt("n", 2);
        source.writeTypedArray(new Bundle[]{first, second}, 0);
        // Rewinds so the creator reads from the start.
        source.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(source);

        Parcel copy = Parcel.obtain();
        state.writeToParcel(copy, 0);
        copy.setDataPosition(0);
        // Cast to ClassLoaderCreator to read the written copy back with an explicit class loader.
        ExtendableSavedState read = ((android.os.Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR)
                .createFromParcel(copy, getClass().getClassLoader());
        assertEquals("top", ((Bundle) read.getSuperState()).getString("scroll"));
        // Each name and bundle comes back at the index it was written, so index 1 holds "second"
        // with n = 2.
        assertEquals(2, read.states.k);
        assertEquals("first", read.states.h(0));
        assertEquals(2, read.states.l(1).getInt("n"));
        assertEquals("second", read.states.h(1));
    }

    @Test
    public void componentsGiveEqualLibraryVersions() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty container is enough for the fixed-version factory; the context-based one needs
        // a container built with the application.
        Object direct = LibraryVersionComponent.versionComponent("lib", "1.0").factory.create(new ComponentContainer());
        // The version comes from the context, so a 31-character package name gives "1.31".
        Object resolved = LibraryVersionComponent.versionComponentWithContext("lib", ctx -> "1." + ctx.getPackageName().length())
                .factory.create(new ComponentContainer(context));
        LibraryVersion expected = new LibraryVersion("lib", "1." + context.getPackageName().length());
        assertEquals(new LibraryVersion("lib", "1.0"), direct);
        assertEquals(expected, resolved);
        // Equal values must also hash equally.
        assertEquals(expected.hashCode(), resolved.hashCode());
        assertEquals("LibraryVersion{libraryName=lib, version=1.0}", direct.toString());
    }

    @Test
    public void libraryVersionEqualityAndNullChecks() {
        // An anonymous LibraryVersionInfo with the same name and version equals a LibraryVersion,
        // so equality compares the interface values, not the class.
        LibraryVersionInfo other = new LibraryVersionInfo() {
            @Override
            public String getLibraryName() {
                return "lib";
            }

            @Override
            public String getVersion() {
                return "2.0";
            }
        };
        assertEquals(new LibraryVersion("lib", "2.0"), other);
        assertNotEquals(new LibraryVersion("lib", "2.1"), other);
        // An object that is not a LibraryVersionInfo is not equal.
        assertNotEquals(new LibraryVersion("lib", "2.0"), "lib");
        // With both arguments null, the name is checked first, so its message is the one thrown.
        assertEquals("Null libraryName", assertThrows(NullPointerException.class, () -> new LibraryVersion(null, null)).getMessage());
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> new LibraryVersion("lib", null)).getMessage());
        // A context function that returns null fails the same null-version check when the factory
        // runs.
        assertThrows(NullPointerException.class, () -> LibraryVersionComponent.versionComponentWithContext("lib", ctx -> null)
                .factory.create(new ComponentContainer(RuntimeEnvironment.getApplication())));
    }
}
