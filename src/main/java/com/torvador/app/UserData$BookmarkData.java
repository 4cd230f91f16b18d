package com.torvador.app;

import java.io.Serializable;

/**
 * One bookmarked question; questionJson keeps the question as an unparsed JSON string.
 */
public class UserData$BookmarkData implements Serializable {
    public String questionJson;
    public String quizId;
    public String testId;
    public String questionId;
    public String languageId;
    public String subjectId;
    public long bookmarkedAt;
    public int bookmarkedBy;
    public boolean isCalculator;
    /**
     * Not set by the constructor, so every new bookmark starts with these three as false, false
     * and 0.
     */
    public boolean isShowCorrectAnsBtn = false;
    public boolean isExpandInstView = false;
    public int instHeight = 0;

    public UserData$BookmarkData(String questionJson, String quizId, String testId, String questionId,
                                 String languageId, String subjectId, long bookmarkedAt,
                                 int bookmarkedBy, boolean isCalculator) {

        this.questionJson = questionJson;
        this.quizId = quizId;
        this.testId = testId;
        this.questionId = questionId;
        this.languageId = languageId;
        this.subjectId = subjectId;
        this.bookmarkedAt = bookmarkedAt;
        this.bookmarkedBy = bookmarkedBy;
        this.isCalculator = isCalculator;
    }
}
