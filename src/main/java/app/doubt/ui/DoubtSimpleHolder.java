/*
 * Holder with no views or behaviour of its own; it only passes the activity, view and listener to
 * BaseDoubtHolder.
 */
package app.doubt.ui;

import android.view.View;

import com.torvador.modules.basecomponent.BaseActivity;

import app.model3.TopicListener;

public class DoubtSimpleHolder extends BaseDoubtHolder {

  public DoubtSimpleHolder(BaseActivity activity, View view, TopicListener listener) {
    super(activity, view, listener);
  }
}
