package com.torvador.modules.storefront.model;

import hk.c_2;

import java.io.Serializable;

public class StorefrontOverallResult implements Serializable {

    @c_2("marks")
   private float marks;
    @c_2("totalCandidates")
   private int totalCandidates;
    @c_2("overallRank")
   private int rank;

   /**
    * marks is not part of this text; only rank and totalCandidates are printed.
    */
   @Override
   public String toString() {
      return "StorefrontOverallResult{" +
            "rank=" + rank +
            ", totalCandidates=" + totalCandidates +
            '}';
   }
}
