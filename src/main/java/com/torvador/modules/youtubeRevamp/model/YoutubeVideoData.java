/*
 * Gson and Parcelable model for a hits response: the outer object wraps Hits, Hits holds a total
 * and a list of Hit entries, and each Hit carries a Source with one video's fields. All three
 * nested classes can be written to a Parcel, and each Parcel constructor has to read its fields in
 * exactly the order its writeToParcel wrote them. Source.toVideoData turns a source into the
 * youtubevideos module's YoutubeVideoData and toggles the source's syncedAt as it goes. syncedAt,
 * lastUpdated and watchedTime carry no @Expose annotation.
 */
package com.torvador.modules.youtubeRevamp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.timeline.model.TopicData;

import quiz.ListItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class YoutubeVideoData extends ResponseMetadata {

    @Expose
    @SerializedName("hits")
    private Hits hits;

    public Hits getHits() {
        return hits;
    }

    public static class Hits implements Parcelable {

        @Expose
        @SerializedName("total")
        private int total;
        @Expose
        @SerializedName("max_score")
        private Object maxScore;
        @Expose
        @SerializedName("hits")
        private List<Hit> hitList = null;

        /**
         * Reads total first and then the typed list, the same order writeToParcel uses. maxScore
         * is never parcelled, so it comes back null after a round trip.
         */
        public Hits(Parcel in) {
            total = in.readInt();
            // If hitList was null when written, writeTypedList marks it as absent and this call
            // returns null again.
            hitList = in.createTypedArrayList(Hit.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            dest.writeTypedList(hitList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static field by name to rebuild Hits from a Parcel; both methods
         * simply delegate to the Parcel constructor or an array allocation.
         */
        public static final Creator<Hits> CREATOR = new Creator<Hits>() {
            @Override
            public Hits createFromParcel(Parcel in) {
                return new Hits(in);
            }

            @Override
            public Hits[] newArray(int size) {
                return new Hits[size];
            }
        };

        public List<Hit> getHitList() {
            return hitList;
        }

        /**
         * Boxes the primitive total, so this never returns null; when "total" is missing from the
         * JSON, it returns 0.
         */
        public Integer getTotal() {
            return total;
        }
    }

    public static class Hit implements Parcelable, ListItem {

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes index, type, id and then source. sort and score are not parcelled, so they come
         * back null on the receiving side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(index);
            dest.writeString(type);
            dest.writeString(id);
            dest.writeParcelable(source, flags);
        }

        @Expose
        @SerializedName("_index")
        private String index;
        @Expose
        @SerializedName("_type")
        private String type;
        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("sort")
        private List<Double> sort = null;
        @Expose
        @SerializedName("_source")
        private Source source;
        @Expose
        @SerializedName("_score")
        private Object score;

        /**
         * Reads the strings in the same order writeToParcel wrote them and then the nested Source.
         */
        public Hit(Parcel in) {
            index = in.readString();
            type = in.readString();
            id = in.readString();
            // Passes Source's class loader so the class name that writeParcelable stored can be
            // resolved when reading.
            source = in.readParcelable(Source.class.getClassLoader());
        }

        public static final Creator<Hit> CREATOR = new Creator<Hit>() {
            @Override
            public Hit createFromParcel(Parcel in) {
                return new Hit(in);
            }

            @Override
            public Hit[] newArray(int size) {
                return new Hit[size];
            }
        };

        public Source getSource() {
            return source;
        }

        public void setSource(Source source) {
            this.source = source;
        }
    }

    public static class Source implements Parcelable {

        /**
         * Android rebuilds Source objects through this field, with createFromParcel delegating to
         * the Parcel constructor.
         */
        public static final Creator<Source> CREATOR = new Creator<Source>() {
            @Override
            public Source createFromParcel(Parcel source) {
                return new Source(source);
            }

            @Override
            public Source[] newArray(int size) {
                return new Source[size];
            }
        };

        /**
         * The order of these writes is the wire format that Source(Parcel) reads back, so a field
         * added or moved here has to change there in the same position. watchedTime is left out,
         * so it is 0 after unparcelling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(scheduledStartTime);
            dest.writeString(altThumbnail);
            dest.writeString(tseriesId);
            dest.writeString(ebookLink);
            dest.writeString(examType);
            dest.writeString(youtubeVideoId);
            dest.writeString(altTitle);
            dest.writeString(languageId);
            dest.writeString(createdAt);
            dest.writeInt(duration);
            dest.writeString(youtubePublishedAt);
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(videoStatus);
            // Booleans go out as a single byte, 1 or 0, and the reader turns any non-zero byte
            // back into true.
            dest.writeByte((byte) (published ? 1 : 0));
            dest.writeByte((byte) (isTs ? 1 : 0));
            dest.writeString(pdfPath);
            dest.writeLong(lastUpdated);
            // topicData is nested as its own Parcelable and read back using TopicData's class
            // loader; a null value round-trips as null.
            dest.writeParcelable(topicData, flags);
            dest.writeLong(syncedAt);
        }

        /**
         * Kept as text here; toVideoData parses it with Long.parseLong.
         */
        @Expose
        @SerializedName("youtubepublishedat")
        private String youtubePublishedAt;

        @Expose
        @SerializedName("scheduledstarttime")
        private String scheduledStartTime;
        @Expose
        @SerializedName("altthumbnail")
        private String altThumbnail;
        @Expose
        @SerializedName("tseriesid")
        private String tseriesId;
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("duration")
        private int duration;
        @Expose
        @SerializedName("ebooklink")
        private String ebookLink;
        @Expose
        @SerializedName("examtype")
        private String examType;
        @Expose
        @SerializedName("youtubevideoid")
        private String youtubeVideoId;
        @Expose
        @SerializedName("alttitle")
        private String altTitle;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("videostatus")
        private String videoStatus;
        @Expose
        @SerializedName("languageid")
        private String languageId;
        /**
         * Kept as text here; toVideoData parses it with the "yyyy-MM-dd'T'HH:mm:ss.SSS" pattern.
         */
        @Expose
        @SerializedName("createdat")
        private String createdAt;
        @Expose
        @SerializedName("published")
        private boolean published;
        @Expose
        @SerializedName("ists")
        private boolean isTs;
        @Expose
        @SerializedName("meta")
        private TopicData topicData;
        @Expose
        @SerializedName("pdfpath")
        private String pdfPath;
        /**
         * toVideoData reads and rewrites syncedAt as the bookmark marker: once a conversion
         * bookmarks the video it holds the current time, and 0 means not bookmarked.
         */
        public long syncedAt;
        public long lastUpdated;
        /** The player position saved when playback stops, in milliseconds; not parcelled. */
        private long watchedTime;

        /**
         * No-argument constructor used for building a Source directly; Gson also uses a
         * no-argument constructor when one is present.
         */
        public Source() {
        }

        /**
         * Reads only the argument, not this, and changes the argument as a side effect. If its
         * syncedAt is 0, the result is bookmarked with a favourite time and syncedAt is stamped
         * with the current time; any other value resets syncedAt and favourite to 0 and
         * unbookmarks. Calling it twice on the same source therefore flips the state back.
         */
        public com.torvador.modules.youtubevideos.model.YoutubeVideoData toVideoData(Source source) {
            com.torvador.modules.youtubevideos.model.YoutubeVideoData youtubeVideoData = new com.torvador.modules.youtubevideos.model.YoutubeVideoData();
            youtubeVideoData.setLanguageId(source.getLanguageId());
                if (source.getSyncedAt() == 0) {
                    youtubeVideoData.setBookMarked(true);
                    source.setSyncedAt(System.currentTimeMillis());
                    // currentTimeMillis is called twice here, so the favourite time and syncedAt
                    // can differ by a millisecond.
                    youtubeVideoData.setFavourite(System.currentTimeMillis());
                } else {
                    source.setSyncedAt(0);
                    youtubeVideoData.setFavourite(0);
                    youtubeVideoData.setBookMarked(false);
                }
            // A null, empty or non-numeric published string makes parseLong throw. The empty catch
            // then skips the setter, and the target keeps its own default.
            try {
                youtubeVideoData.setYoutubePublishedAt(Long.parseLong(source.getYoutubePublishedAt()));
            }catch(Exception e){}
            youtubeVideoData.setTitle(source.getTitle());
            youtubeVideoData.setYoutubeVideoId(source.getYoutubeVideoId());
            // Numeric duration and id are copied over as decimal strings, so 125 becomes "125".
            youtubeVideoData.setDuration(String.valueOf(source.getDuration()));
            youtubeVideoData.setId(String.valueOf(source.getId()));
            youtubeVideoData.setPublished(source.isPublished());
            youtubeVideoData.setExamType(source.getExamType());
            String createAtStr = source.getCreatedAt();
            if(!TextUtils.isEmpty(createAtStr)){
                // The pattern has no zone, so the text is read in the device's default time zone.
                // Trailing text after the milliseconds, such as a zone suffix, is ignored. Text
                // missing the ".SSS" part throws ParseException, which is printed and leaves
                // createdAt unset.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

                try {
                    Date unformatted = df.parse(createAtStr);
                    youtubeVideoData.setCreatedAt(unformatted.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            return youtubeVideoData;
        }

        /**
         * Must read in the same order writeToParcel writes. watchedTime is not in the parcel and
         * starts at 0.
         */
        public Source(Parcel parcel) {
            scheduledStartTime = parcel.readString();
            altThumbnail = parcel.readString();
            tseriesId = parcel.readString();
            ebookLink = parcel.readString();
            examType = parcel.readString();
            youtubeVideoId = parcel.readString();
            altTitle = parcel.readString();
            languageId  = parcel.readString();
            createdAt = parcel.readString();
            duration  = parcel.readInt();
            youtubePublishedAt = parcel.readString();
            id = parcel.readInt();
            title = parcel.readString();
            videoStatus = parcel.readString();
            published = parcel.readByte() != 0;
            isTs = parcel.readByte() != 0;
            pdfPath = parcel.readString();
            lastUpdated = parcel.readLong();
            topicData = parcel.readParcelable(TopicData.class.getClassLoader());
            syncedAt = parcel.readLong();
        }

        public String getAltThumbnail() {
            return altThumbnail;
        }

        public String getAltTitle() {
            return altTitle;
        }

        public long getSyncedAt() {
            return syncedAt;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Adds "YT-" in front of the video id, so "abc" becomes "YT-abc"; a null id gives
         * "YT-null".
         */
        public String getPrefixedVideoId() {
            return "YT-" + youtubeVideoId;
        }

        public int getDuration() {
            return duration;
        }

        public int getId() {
            return id;
        }

        public String getExamType() {
            return examType;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getPdfPath() {
            return pdfPath;
        }

        public boolean isPublished() {
            return published;
        }

        public String getScheduledStartTime() {
            return scheduledStartTime;
        }

        public String getTseriesId() {
            return tseriesId;
        }

        public String getTitle() {
            return title;
        }

        public TopicData getTopicData() {
            return topicData;
        }

        public String getVideoStatus() {
            return videoStatus;
        }

        public long getLastUpdated() {
            return lastUpdated;
        }

        public String getYoutubePublishedAt() {
            return youtubePublishedAt;
        }

        public String getYoutubeVideoId() {
            return youtubeVideoId;
        }

        public void setSyncedAt(long syncedAt) {
            this.syncedAt = syncedAt;
        }

        public void setTopicData(TopicData topicData) {
            this.topicData = topicData;
        }

        public void setLastUpdated(long lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public long getWatchedTime() {
            return watchedTime;
        }

        public void setWatchedTime(long watchedTime) {
            this.watchedTime = watchedTime;
        }

        public void setYoutubeVideoId(String youtubeVideoId) {
            this.youtubeVideoId = youtubeVideoId;
        }
    }

}
