/*
 * Holds a quiz's questions as Gson reads them from JSON, using the keys named in @SerializedName:
 * QuestionList wraps the list and QuestionData holds one question. Each question's preamble, text,
 * options and solution are DisplayData blocks. Both QuestionData and DisplayData can be sent
 * through an Android Parcel as well as by Java serialization. QuestionData also keeps per-screen
 * state: whether the answer was shown, whether the instruction was opened and its height, whether
 * the question was attempted, and its language. These fields have no @SerializedName key, are not
 * written to a Parcel and are not carried over by copy().
 */
package com.torvador.modules.quiz;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Gson target for a response whose "list" array holds the questions; the wrapper itself supports
 * Java serialization only, not Parcelable.
 */
public class QuestionList implements Serializable {

    @SerializedName("list")
    private List<QuestionData> list;

    /**
     * Returns the live list rather than a copy, so callers share it; it stays null until something
     * fills it, since the no-arg constructor leaves it unset.
     */
    public List<QuestionData> getList() {
        return list;
    }

    public QuestionList() {
    }

    @Override
    public String toString() {
        return "QuestionList{" +
                "list=" + list +
                '}';
    }

    /**
     * One question: ids and subject as strings, display blocks for preamble, question, options and
     * solution, marking values pos and neg as strings, and answer data for the question types held
     * in questionType.
     */
    public static class QuestionData implements Serializable, Parcelable {

        @SerializedName("subject")
        private String subject;

        @SerializedName("id")
        private String id;

        @SerializedName("qMapId")
        private String qMapId;

        @SerializedName("secid")
        private String secid;

        @SerializedName("pre")
        private DisplayData pre;

        @SerializedName("q")
        private DisplayData q;

        @SerializedName("opt")
        private ArrayList<DisplayData> opt;

        @SerializedName("so")
        private DisplayData so;

        @SerializedName("pos")
        private String pos;

        @SerializedName("neg")
        private String neg;

        @SerializedName("questionType")
        private int questionType;

        @SerializedName("fitbAnswer")
        private ArrayList<String> fitbAnswer;

        @SerializedName("dtbAnswer")
        private String dtbAnswer;

        @SerializedName("wordLimit")
        private String wordLimit;

        @SerializedName("dtbAnswerUrl")
        private String dtbAnswerUrl;

        /** Set by the server when a question was dropped or cancelled after the test. */
        @SerializedName("dropReason")
        private String dropReason;

        @SerializedName("cancelReason")
        private String cancelReason;

        /**
         * The UI state from here to languageId is not written by writeToParcel and not set by
         * copy(), so a question rebuilt from a Parcel or made by copy() starts with these defaults
         * again.
         */
        private boolean isShowAnsBtnClicked = false;
        private boolean isInstructionClicked = false;
        private int instHeight = 0;
        private boolean isAttempted = false;
        /**
         * Defaults to "ENGLISH" until setLanguageId changes it.
         */
        private String languageId = "ENGLISH";

        public boolean isInstructionClicked() {
            return isInstructionClicked;
        }

        public boolean isShowAnsBtnClicked() {
            return isShowAnsBtnClicked;
        }

        public void setAttempted(boolean attempted) {
            isAttempted = attempted;
        }

        public void setInstHeight(int instHeight) {
            this.instHeight = instHeight;
        }

        public void setInstructionClicked(boolean instructionClicked) {
            isInstructionClicked = instructionClicked;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public void setShowAnsBtnClicked(boolean showAnsBtnClicked) {
            isShowAnsBtnClicked = showAnsBtnClicked;
        }

        /**
         * One display block of four fields, ty, t, i and co, copied field by field by copy() and
         * written to a Parcel in that same order.
         */
        public static class DisplayData implements Serializable, Parcelable{

            @SerializedName("ty")
            public int ty;

            @SerializedName("t")
            public String t;

            @SerializedName("i")
            public String i;

            @SerializedName("co")
            public int co;

            public DisplayData() {
            }

            /**
             * Null in gives null out, so QuestionData.copy can pass null display fields straight
             * through. The two strings are shared with the source, which is harmless because
             * strings are immutable.
             */
            public static DisplayData copy(DisplayData data) {
                if (data == null) return null;

                DisplayData copy = new DisplayData();

                copy.ty = data.ty;
                copy.t = data.t;
                copy.i = data.i;
                copy.co = data.co;

                return copy;
            }

            @Override
            public String toString() {
                return "DisplayData{" +
                        "ty=" + ty +
                        ", t='" + t + '\'' +
                        ", i='" + i + '\'' +
                        ", co=" + co +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lets Android rebuild DisplayData and DisplayData[] from a Parcel; the field must be
             * named CREATOR for the framework to find it.
             */
            public static final Creator<DisplayData> CREATOR = new Creator<DisplayData>() {

                @Override
                public DisplayData createFromParcel(Parcel in) {
                    return new DisplayData(in);
                }

                @Override
                public DisplayData[] newArray(int size) {
                    return new DisplayData[size];
                }
            };

            /**
             * The write order ty, t, i, co must match the read order in the Parcel constructor
             * below, or every field after the first mismatch is read from the wrong slot.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(ty);
                dest.writeString(t);
                dest.writeString(i);
                dest.writeInt(co);
            }

            /**
             * Reads the four fields back in the order writeToParcel wrote them.
             */
            public DisplayData(Parcel in) {
                ty = in.readInt();
                t = in.readString();
                i = in.readString();
                co = in.readInt();
            }
        }

        /**
         * Private: code outside QuestionData gets instances through copy() or the Parcel
         * constructor.
         */
        private QuestionData() {
        }

        /**
         * Deep-copies pre, q, so and every opt entry, so edits to the copy's display data do not
         * reach the original. The fitbAnswer list is assigned by reference and is shared with the
         * original. A null opt stays null in the copy.
         */
        public static QuestionData copy(QuestionData original) {
            if (original == null) return null;

            QuestionData copy = new QuestionData();
            copy.subject = original.subject;
            copy.id = original.id;
            copy.qMapId = original.qMapId;
            copy.secid = original.secid;
            copy.pre = DisplayData.copy(original.pre);
            copy.q = DisplayData.copy(original.q);
            // A fresh list is built, not the original reused, so adding or removing options on the
            // copy leaves the original alone. Example: three options give a new list of three new
            // DisplayData, and a null entry stays null because DisplayData.copy returns null for
            // it.
            if (original.opt != null) {
                Iterator<DisplayData> iterator = original.opt.iterator();
                ArrayList<DisplayData> optList = new ArrayList<>(original.opt.size());
                while (iterator.hasNext()) {
                    DisplayData displayData = iterator.next();
                    optList.add(DisplayData.copy(displayData));
                }
                copy.opt = optList;
            }
            copy.so = DisplayData.copy(original.so);
            copy.pos = original.pos;
            copy.neg = original.neg;
            copy.questionType=original.questionType;
            copy.fitbAnswer=original.fitbAnswer;
            copy.dtbAnswer=original.dtbAnswer;
            copy.wordLimit=original.wordLimit;
            copy.dtbAnswerUrl=original.dtbAnswerUrl;
            copy.dropReason=original.dropReason;
            copy.cancelReason=original.cancelReason;
            return copy;
        }

        public int getInstHeight() {
            return instHeight;
        }

        public String getId() {
            return id;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getNeg() {
            return neg;
        }

        /**
         * Returns the live option list; changing it changes this question.
         */
        public ArrayList<DisplayData> getOpt() {
            return opt;
        }

        public String getPos() {
            return pos;
        }

        public DisplayData getPre() {
            return pre;
        }

        public DisplayData getQ() {
            return q;
        }

        public String getQMapId() {
            return qMapId;
        }

        public String getSubject() {
            return subject;
        }

        public int getQuestionType() {
            return questionType;
        }

        public ArrayList<String> getFitbAnswer() {
            return fitbAnswer;
        }

        public String getDtbAnswer() {
            return dtbAnswer;
        }

        public String getDropReason() {
            return dropReason;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public String getDtbAnswerUrl() {
            return dtbAnswerUrl;
        }

        public String getWordLimit() {
            return wordLimit;
        }

        /**
         * Prints the identity, display and answer-type fields only; dtbAnswer, wordLimit, the
         * reasons and the UI state are left out.
         */
        @Override
        public String toString() {
            return "QuestionData{" +
                    "subject='" + subject + '\'' +
                    ", id='" + id + '\'' +
                    ", qMapId='" + qMapId + '\'' +
                    ", secid='" + secid + '\'' +
                    ", pre=" + pre +
                    ", q=" + q +
                    ", opt=" + opt +
                    ", so=" + so +
                    ", pos='" + pos + '\'' +
                    ", neg='" + neg + '\'' +
                    ", questionType='" + questionType + '\'' +
                    ", fitbAnswer='" + fitbAnswer + '\'' +
                    '}';
        }

        public DisplayData getSo() {
            return so;
        }

        public boolean isAttempted() {
            return isAttempted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Android rebuild QuestionData and QuestionData[] from a Parcel; both go through the
         * public Parcel constructor.
         */
        public static final Creator<QuestionData> CREATOR = new Creator<QuestionData>() {
            @Override
            public QuestionData createFromParcel(Parcel in) {
                return new QuestionData(in);
            }

            @Override
            public QuestionData[] newArray(int size) {
                return new QuestionData[size];
            }
        };

        /**
         * The seventeen writes must stay in step with the reads in QuestionData(Parcel): pre, q
         * and so go in as Serializable, while opt and fitbAnswer go in as lists. Adding a field
         * means adding it at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subject);
            dest.writeString(id);
            dest.writeString(qMapId);
            dest.writeString(secid);
            dest.writeSerializable(pre);
            dest.writeSerializable(q);
            dest.writeList(opt);
            dest.writeSerializable(so);
            dest.writeString(pos);
            dest.writeString(neg);
            dest.writeInt(questionType);
            dest.writeList(fitbAnswer);
            dest.writeString(dtbAnswer);
            dest.writeString(wordLimit);
            dest.writeString(dtbAnswerUrl);
            dest.writeString(dropReason);
            dest.writeString(cancelReason);
        }

        /**
         * Reads in the same order writeToParcel wrote. opt and fitbAnswer are allocated before
         * readList fills them, so both are non-null after unparcelling. The DisplayData class
         * loader lets the Parcel resolve the option elements.
         */
        public QuestionData(Parcel in) {
            subject = in.readString();
            id = in.readString();
            qMapId = in.readString();
            secid = in.readString();
            pre = (DisplayData) in.readSerializable();
            q = (DisplayData) in.readSerializable();
            opt = new ArrayList<>();
            in.readList(opt, DisplayData.class.getClassLoader());
            so = (DisplayData) in.readSerializable();
            pos = in.readString();
            neg = in.readString();
            questionType = in.readInt();
            fitbAnswer=new ArrayList<>();
            in.readList(fitbAnswer, String.class.getClassLoader());
            dtbAnswer=in.readString();
            wordLimit=in.readString();
            dtbAnswerUrl=in.readString();
            dropReason=in.readString();
            cancelReason=in.readString();
        }
    }
}
