package app.ui.toast;

import app.dispatch.DimensionHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * One published release as shown in update prompts. versionCode is the key checked against
 * dismissed versions for automatic prompts.
 */
public final class ProductionRelease {
    public final int versionCode;
    public final String versionName;
    public final String releaseNotes;
    public final String publishedAt;
    /**
     * Size in bytes, shown through ViewHelpers.formatSize.
     */
    public final long apkByteSize;

    public ProductionRelease(int versionCode, String versionName, String releaseNotes, String publishedAt, long apkByteSize) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.releaseNotes = releaseNotes;
        this.publishedAt = publishedAt;
        this.apkByteSize = apkByteSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductionRelease)) {
            return false;
        }
        ProductionRelease updateRecord = (ProductionRelease) obj;
        if (this.versionCode != updateRecord.versionCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionName, updateRecord.versionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.releaseNotes, updateRecord.releaseNotes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publishedAt, updateRecord.publishedAt)) {
            return false;
        }
        return this.apkByteSize == updateRecord.apkByteSize;
    }

    @Override
    public final int hashCode() {
        // Order of folding: versionCode, versionName, releaseNotes, publishedAt, apkByteSize.
        // Reordering changes hash values but not equality.
        int hash = Integer.hashCode(this.versionCode) * 31;
        int mixString = DimensionHelpers.mixString(this.releaseNotes, DimensionHelpers.mixString(this.versionName, hash, 31), 31);
        int mixString2 = DimensionHelpers.mixString(this.publishedAt, mixString, 31);
        return Long.hashCode(this.apkByteSize) + mixString2;
    }

    @Override
    public final String toString() {
        return "ProductionRelease(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", releaseNotes=" + this.releaseNotes + ", publishedAt=" + this.publishedAt + ", apkByteSize=" + this.apkByteSize + ")";
    }
}
