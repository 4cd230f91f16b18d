/*
 * Holds a licence string for one video, together with a packageId, a DRM provider id and a video
 * id. packageId is a String here, unlike the int package ids in the other entities. Only licence
 * is non-final, and it has no setter; equals and hashCode cover all four fields.
 */
package app.data.entity;

import java.util.Objects;

public final class DrmVideoLicenceEntity {
    @org.jetbrains.annotations.NotNull
    public final java.lang.String packageId;
    public final int drmProviderId;
    /**
     * Reassigning licence through the public field changes the results of equals and hashCode for
     * the same object.
     */
    @org.jetbrains.annotations.NotNull
    public java.lang.String licence;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String videoId;
    
    /**
     * No null checks are made; a null packageId, licence or videoId makes hashCode throw
     * NullPointerException.
     */
    public DrmVideoLicenceEntity(@org.jetbrains.annotations.NotNull
    java.lang.String packageId, int drmProviderId, @org.jetbrains.annotations.NotNull
    java.lang.String licence, @org.jetbrains.annotations.NotNull
    java.lang.String videoId) {
        super();
        this.packageId = packageId;
        this.drmProviderId = drmProviderId;
        this.licence = licence;
        this.videoId = videoId;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getPackageId() {
        return packageId;
    }
    
    public final int getDrmProviderId() {
        return drmProviderId;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getLicence() {
        return licence;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getVideoId() {
        return videoId;
    }
    
    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrmVideoLicenceEntity)) {
            return false;
        }
        DrmVideoLicenceEntity that = (DrmVideoLicenceEntity) other;
        if (!Objects.equals(packageId, that.packageId)) {
            return false;
        }
        if (drmProviderId != that.drmProviderId) {
            return false;
        }
        if (!Objects.equals(licence, that.licence)) {
            return false;
        }
        if (!Objects.equals(videoId, that.videoId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // The nested form is the same 31-multiplier fold as in the other entities, ((packageId *
        // 31 + drmProviderId) * 31 + licence) * 31 + videoId, using each string's hashCode.
        return ((packageId.hashCode() * 31 + drmProviderId) * 31 + licence.hashCode()) * 31 + videoId.hashCode();
    }
    
    @Override
    public java.lang.String toString() {
        // The output contains the full licence string along with the ids.
        return "DrmVideoLicenceEntity(packageId=" + packageId + ", drmProviderId=" + drmProviderId + ", licence="
                + licence + ", videoId=" + videoId + ")";
    }
}
