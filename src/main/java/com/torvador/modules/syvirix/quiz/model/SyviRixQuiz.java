/*
 * Gson-mapped quiz package with a title, package id, thumbnail, integer type and an optional
 * nested Coupon read from the "coupon" key. It has no getters, so its fields surface only through
 * toString, which leaves out the type.
 */
package com.torvador.modules.syvirix.quiz.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyviRixQuiz implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("packageId")
    private String packageId;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("type")
    private int type;
    @SerializedName("coupon")
    private Coupon coupon;

    @Override
    public String toString() {
        return "SyviRixQuiz{" +
                "coupon=" + coupon +
                ", title='" + title + '\'' +
                ", packageId='" + packageId + '\'' +
                ", thumb='" + thumb + '\'' +
                '}';
    }

    /**
     * Nested so the "coupon" JSON object maps straight onto it. It is also Serializable so that a
     * quiz holding one can itself be serialized.
     */
    public static class Coupon implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("description")
        private String description;

        @Override
        public String toString() {
            return "Coupon{" +
                    "code='" + code + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
