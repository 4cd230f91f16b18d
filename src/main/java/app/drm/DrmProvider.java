/*
 * Holds a Gson-mapped pair of a support flag and an integer mapping type. It gives value equality,
 * hashing and a readable string over both fields.
 */
package app.drm;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torvador.app.model.DrmProviderMappingType;

public final class DrmProvider {

    @SerializedName("isProviderSupportive")
    private boolean isProviderSupportive;

    @SerializedName("providerMappingType")
    private int providerMappingType;

    public DrmProvider(boolean isProviderSupportive, int providerMappingType) {
        this.isProviderSupportive = isProviderSupportive;
        this.providerMappingType = providerMappingType;
    }

    public DrmProvider() {
        // Mask 3 sets bits 1 and 2, so both passed arguments are ignored: the flag becomes true
        // and the type becomes PACKAGE_LEVEL's value.
        this(false, 0, 3, null);
    }
    public int getProviderMappingType() {
        return this.providerMappingType;
    }

    public boolean isProviderSupportive() {
        return this.isProviderSupportive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DrmProvider)) {
            return false;
        }
        DrmProvider drmProvider = (DrmProvider) o;
        if (this.isProviderSupportive != drmProvider.isProviderSupportive || this.providerMappingType != drmProvider.providerMappingType) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int supportiveHash = 0;
        if (this.isProviderSupportive) {
            supportiveHash = 1;
        }
        // Computed as 31 times the flag (1 or 0) plus the type, e.g. true with type 2 gives 33; it
        // uses the same two fields that equals compares.
        return (supportiveHash * 31) + this.providerMappingType;
    }

    @Override
    public String toString() {
        return "DrmProvider(isProviderSupportive=" + this.isProviderSupportive + ", providerMappingType=" + this.providerMappingType + ')';
    }

    // Uses the default value for every argument whose bit is set in mask.
    public DrmProvider(boolean isProviderSupportive, int providerMappingType, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the flag with true, not false, and bit 2 replaces the type with
        // PACKAGE_LEVEL's value; e.g. mask 2 keeps the passed flag and only swaps the type.
        this((mask & 1) != 0 ? true : isProviderSupportive, (mask & 2) != 0 ? DrmProviderMappingType.PACKAGE_LEVEL.getValue() : providerMappingType);
    }
}
