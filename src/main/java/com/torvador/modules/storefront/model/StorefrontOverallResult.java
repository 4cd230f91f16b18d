/*
 * Holds an overall result (marks, candidate count and rank) read by Gson from JSON; toString
 * prints the rank and candidate count but leaves marks out.
 */
package com.torvador.modules.storefront.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StorefrontOverallResult implements Serializable {

    @SerializedName("marks")
   private float marks;
    @SerializedName("totalCandidates")
   private int totalCandidates;
    @SerializedName("overallRank")
   private int rank;

   @Override
   public String toString() {
      return "StorefrontOverallResult{" +
            "rank=" + rank +
            ", totalCandidates=" + totalCandidates +
            '}';
   }
}
