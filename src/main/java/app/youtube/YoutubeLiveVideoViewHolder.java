/*
 * Wraps an item view in an ItemViewHolder and adds nothing of its own.
 */
package app.youtube;

import android.view.View;

import app.base.ItemViewHolder;

public class YoutubeLiveVideoViewHolder extends ItemViewHolder {


  public YoutubeLiveVideoViewHolder(View itemView) {
    super(itemView);
  }

}
