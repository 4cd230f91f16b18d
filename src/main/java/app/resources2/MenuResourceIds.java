/*
 * Holds one menu resource id, assigned in a static initializer.
 */
package app.resources2;

public final class MenuResourceIds {
   public static final int review_order_menu;

   static {
      review_order_menu = 2131623950;
   }
}
