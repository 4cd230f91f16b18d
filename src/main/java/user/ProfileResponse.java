/*
 * Gson model of a profile reply: the data object maps to UserProfile and success to a Boolean, but
 * only data has a getter.
 */
package user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {
   @Expose
   @SerializedName("data")
   private UserProfile data ;

   @Expose
   @SerializedName("success")
   private Boolean success ;

   public ProfileResponse() {

   }

   public UserProfile getData() {
      return data;
   }
}
