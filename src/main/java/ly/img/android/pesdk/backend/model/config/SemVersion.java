/*
 * Holds a version as three fixed integers, set once in the constructor and read through getters;
 * nothing here parses or compares versions.
 */
package ly.img.android.pesdk.backend.model.config;

/**
 * A semantic version, major.minor.patch.
 */
public class SemVersion {

    private final int major;
    private final int minor;
    private final int patch;

    public SemVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }
}
