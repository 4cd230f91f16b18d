/*
 * Callback that receives a view together with a text value for it.
 */
package app.payment.ui;

import android.view.View;

public interface ViewTextListener {
  public void onFieldValue(View v,String text);
}
