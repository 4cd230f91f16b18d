/*
 * Gson model linking a topic to its ids and content table. When no topic was sent, it can fall
 * back to a TopicData built from d_id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import com.torvador.modules.timeline.model.TopicData;

public class TopicEntry {
    @SerializedName("content_table")
    private String contentTable;
    @SerializedName("d_id")
    private String dId;
    @SerializedName("_id")
    private String id;
    @SerializedName("lcs_data")
    private TopicData topic;

    public TopicEntry(String dId2, TopicData topic2) {
        this.dId = dId2;
        this.topic = topic2;
    }

    public TopicData getTopic(boolean allowNull) {
        // With allowNull false and topic null, each call returns a new TopicData(dId), so two
        // calls give different objects; with allowNull true, topic is returned as is, null
        // included.
        return (allowNull || this.topic != null) ? this.topic : new TopicData(this.dId);
    }

    /** getTopic, under the names some callers use. */
    public TopicData toTopicData(boolean allowNull) {
        return getTopic(allowNull);
    }

    public TopicData getTopicData(boolean allowNull) {
        return getTopic(allowNull);
    }

    public TopicData getValue(boolean allowNull) {
        return getTopic(allowNull);
    }

    public TopicData execute(boolean allowNull) {
        return getTopic(allowNull);
    }

    public String getId() {
        return this.id;
    }

    public String getContentTable() {
        return this.contentTable;
    }

    /**
     * The two-argument constructor leaves id and contentTable null; this one sets all four fields.
     */
    public TopicEntry(String dId2, String id2, String contentTable2, TopicData topic2) {
        this.dId = dId2;
        this.id = id2;
        this.contentTable = contentTable2;
        this.topic = topic2;
    }
}
