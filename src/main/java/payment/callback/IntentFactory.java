/*
 * Single-method factory that builds an Intent from a given Context.
 */
package payment.callback;

import android.content.Context;
import android.content.Intent;

public interface IntentFactory {

    Intent createIntent(Context context);
}
