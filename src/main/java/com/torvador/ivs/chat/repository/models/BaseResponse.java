/*
 * Common base for server replies that carry a success flag and a message; Gson maps the JSON keys
 * "success" and "message" onto the two fields, and subclasses add their own payload.
 */
package com.torvador.ivs.chat.repository.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public abstract class BaseResponse  {
   public static final int $stable = 0;

   @SerializedName("success")
   private final boolean success;
   @SerializedName("message")
   private final String message;

   public BaseResponse(boolean success, String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.success = success;
      this.message = message;
   }

   // Default-arguments constructor: bit 0 defaults success to true, bit 1 defaults message to ""
   public BaseResponse(boolean success, String message, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : success, (mask & 2) != 0 ? "" : message);
   }

   public BaseResponse() {
      // Mask 3 sets both bits, so this yields success true and message ""; the null passed here is
      // replaced before the non-null check ever sees it.
      this(false, (String)null, 3, (DefaultConstructorMarker)null);
   }

   public final String getMessage() {
      return this.message;
   }

   public final boolean getSuccess() {
      return this.success;
   }
}
