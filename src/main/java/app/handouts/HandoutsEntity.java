/*
 * Holds one handout row: four non-null strings fixed at construction and two mutable int fields
 * for download progress and download id. The six-argument constructor rejects null strings, which
 * lets toString, hashCode and equals use the fields without checks. The mask constructor fills
 * defaults for omitted arguments and then delegates to it.
 */
package app.handouts;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HandoutsEntity {
    public final String channelId;
    /**
     * Only downloadingId and downloadingProgress can change after construction. Both feed equals
     * and hashCode, so changing either while the object sits in a hash-based collection makes it
     * unreachable there.
     */
    public int downloadingId;
    public int downloadingProgress;
    public final String fileId;
    public final String fileName;
    public final String fileUrl;

    public HandoutsEntity(String fileId2, String channelId2, String fileName2, String fileUrl2, int downloadingProgress2, int downloadingId2) {
        // Each check throws when its argument is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(fileId2, "fileId");
        Intrinsics.checkNotNullParameter(channelId2, "channelId");
        Intrinsics.checkNotNullParameter(fileName2, "fileName");
        Intrinsics.checkNotNullParameter(fileUrl2, "fileUrl");
        this.fileId = fileId2;
        this.channelId = channelId2;
        this.fileName = fileName2;
        this.fileUrl = fileUrl2;
        this.downloadingProgress = downloadingProgress2;
        this.downloadingId = downloadingId2;
    }

    public final String getFileId() {
        return this.fileId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final int getDownloadingProgress() {
        return this.downloadingProgress;
    }

    public final void setDownloadingProgress(int downloadingProgress) {
        this.downloadingProgress = downloadingProgress;
    }

    public final int getDownloadingId() {
        return this.downloadingId;
    }

    /** A handout counts as downloaded once its download progress reached 100. */
    public final boolean isDownloaded() {
        return this.downloadingProgress == 100;
    }

    public final void setDownloadingId(int downloadingId) {
        this.downloadingId = downloadingId;
    }

    /**
     * Each set bit in mask replaces one argument with its default: 2, 4 and 8 turn channelId,
     * fileName and fileUrl into an empty string, while 16 and 32 set progress and id to 0. Bit 1
     * is never tested, so fileId always passes through and must be non-null. For example, mask 48
     * keeps all four strings and sets both ints to 0.
     */
    public HandoutsEntity(String fileId, String channelId, String fileName, String fileUrl, int downloadingProgress, int downloadingId, int mask, DefaultConstructorMarker marker) {
        this(fileId, (mask & 2) != 0 ? "" : channelId, (mask & 4) != 0 ? "" : fileName, (mask & 8) == 0 ? fileUrl : "", (mask & 16) != 0 ? 0 : downloadingProgress, (mask & 32) != 0 ? 0 : downloadingId);
    }

    @Override
    public String toString() {
        return "HandoutsEntity(fileId=" + this.fileId + ", channelId=" + this.channelId + ", fileName=" + this.fileName + ", fileUrl=" + this.fileUrl + ", downloadingProgress=" + this.downloadingProgress + ", downloadingId=" + this.downloadingId + ')';
    }

    @Override
    public int hashCode() {
        // Folds the six fields with multiplier 31, in the same order that equals compares them, so
        // equal entities always hash alike.
        return (((((((((this.fileId.hashCode() * 31) + this.channelId.hashCode()) * 31) + this.fileName.hashCode()) * 31) + this.fileUrl.hashCode()) * 31) + Integer.hashCode(this.downloadingProgress)) * 31) + Integer.hashCode(this.downloadingId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HandoutsEntity)) {
            return false;
        }
        HandoutsEntity handoutsEntity = (HandoutsEntity) obj;
        return Intrinsics.areEqual(this.fileId, handoutsEntity.fileId) && Intrinsics.areEqual(this.channelId, handoutsEntity.channelId) && Intrinsics.areEqual(this.fileName, handoutsEntity.fileName) && Intrinsics.areEqual(this.fileUrl, handoutsEntity.fileUrl) && this.downloadingProgress == handoutsEntity.downloadingProgress && this.downloadingId == handoutsEntity.downloadingId;
    }
}
