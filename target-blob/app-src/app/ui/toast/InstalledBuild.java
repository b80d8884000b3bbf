package app.ui.toast;

/**
 * Identity of the running build, fixed at versionCode 5024. All instances are equal, so the hash
 * is constant.
 */
public final class InstalledBuild {
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof InstalledBuild);
    }

    public final int hashCode() {
        return Integer.hashCode(5024) * 31 + Integer.hashCode(1401579991);
    }

    public final String toString() {
        return "InstalledBuild(versionCode=5024, versionName=0.2.5024)";
    }
}
