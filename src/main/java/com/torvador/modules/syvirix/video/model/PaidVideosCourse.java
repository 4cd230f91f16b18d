package com.torvador.modules.syvirix.video.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the video tree: course, then subjects, then chapters, then videos.
 */
public class PaidVideosCourse implements Serializable {
    @SerializedName("subList")
    private List<PaidVideosSubject> subjectList;

    public List<PaidVideosSubject> getSubjectList() {
        return subjectList;
    }
}
