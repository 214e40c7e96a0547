/*
 * Holds a named version with a rollout flag and writes it to a Parcel as numbered fields. Two
 * version numbers are kept, and getVersion merges them: the long wins unless it is -1. Equality,
 * hashing, toString and the parcel's long field all use that merged value, never the raw long.
 */
package app.dialog;

import parcel.CollectionUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import creator.CreatorFactory;
import com.google.android.gms.common.internal.Objects;


import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VersionInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<VersionInfo> CREATOR = new CreatorFactory(2);
    public final String name;
    public final int fixedVersion;
    public final long version;
    public final boolean fullyRolledOut;

    public VersionInfo(int fixedVersion, long version, String name, boolean fullyRolledOut) {
        this.name = name;
        this.fixedVersion = fixedVersion;
        this.version = version;
        this.fullyRolledOut = fullyRolledOut;
    }

    /**
     * Leaves fixedVersion at -1 and fullyRolledOut false, so getVersion returns the given long, or
     * -1 if that is -1.
     */
    public VersionInfo(String str, long j) {
        this(-1, j, str, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VersionInfo)) {
            return false;
        }
        VersionInfo versionInfo = (VersionInfo) obj;
        // Compares the merged version, so new VersionInfo(7, -1, "a", false) equals new
        // VersionInfo(3, 7, "a", false) though their raw fields differ.
        return Objects.equal(this.name, versionInfo.name) &&
                getVersion() == versionInfo.getVersion() &&
                fullyRolledOut == versionInfo.fullyRolledOut;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion()), this.fullyRolledOut});
    }

    // A version of -1 means the int version is used instead.
    public final long getVersion() {
        long j = this.version;
        // Example: fixedVersion 7 with version -1 gives 7; version 12 gives 12 whatever
        // fixedVersion is.
        return j == -1 ? this.fixedVersion : j;
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper wrapper = Objects.toStringHelper(this);
        wrapper.add("name", this.name);
        wrapper.add("version", Long.valueOf(getVersion()));
        wrapper.add("is_fully_rolled_out", this.fullyRolledOut);
        return wrapper.toString();
    }

    @Override // safeparcel.AbstractSafeParcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to finishObjectHeader after the last field is
        // written.
        int start = CollectionUtils.beginObjectHeader(parcel, 20293);
        CollectionUtils.writeString(parcel, 1, this.name);
        CollectionUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.fixedVersion);
        long version = getVersion();
        CollectionUtils.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        CollectionUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        CollectionUtils.finishObjectHeader(parcel, start);
    }
}
