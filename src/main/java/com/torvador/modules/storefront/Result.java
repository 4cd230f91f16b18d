/*
 * Gson model of a scored result holding accuracy, attempted, marks and totalMarks as floats from
 * matching JSON keys; a key absent from the JSON leaves its field at 0.
 */
package com.torvador.modules.storefront;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {
    @SerializedName("accuracy")
    private float accuracy;
    @SerializedName("attempted")
    private float attempted;
    @SerializedName("marks")
    private float marks;
    @SerializedName("totalMarks")
    private float totalMarks;

    public float getTotalMarks() {
        return totalMarks;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getAttempted() {
        return attempted;
    }

    public float getMarks() {
        return marks;
    }


}
