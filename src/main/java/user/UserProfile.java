/*
 * Gson model of a user profile; each field is bound by its @SerializedName key and marked @Expose.
 * Only category and dateOfBirth have getters, and dateOfBirth is kept as the raw JSON string
 * rather than parsed into a date.
 */
package user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

   @Expose
   @SerializedName("id")
   private Integer userId ;

   @Expose
   @SerializedName("name")
   private String name ;

   @Expose
   @SerializedName("email")
   private String email ;

   @Expose
   @SerializedName("phoneVerified")
   private Boolean phoneVerified ;

   @Expose
   @SerializedName("coins")
   private Double coins ;

   @Expose
   @SerializedName("socialUserId")
   private String socialUserId ;

   @Expose
   @SerializedName("category")
   private String category ;

   @Expose
   @SerializedName("dateOfBirth")
   private String dateOfBirth ;

   public UserProfile() {

   }

   public String getCategory() {
      return category;
   }

   public String getDateOfBirth() {
      return dateOfBirth;
   }
}
