/*
 * Holds the views of one coming-soon list item, a text view and an image view, together with a
 * PackagesModel item and a click listener. inflate() builds the item from the
 * item_my_content_coming_soon layout through ViewDataBinding.inflateInternal. setItemData() and
 * setClickListener() are left abstract for a subclass to supply.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.model.live.PackagesModel;

public abstract class ComingSoonItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView comingSoonText;

  @NonNull
  public final SimpleDraweeView comingSoonImage;

  /**
   * Read back by getItemData(); nothing in this class assigns it, so it starts as null.
   */
  public PackagesModel mItemData;

  /**
   * No getter here exposes it, so subclasses reach it as a public field.
   */
  public View.OnClickListener mClickListener;

  public ComingSoonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView comingSoonText, SimpleDraweeView comingSoonImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comingSoonText = comingSoonText;
    this.comingSoonImage = comingSoonImage;
  }

  public abstract void setItemData(@Nullable PackagesModel itemData);

  @Nullable
  public PackagesModel getItemData() {
    // Returns the field as it stands, so the result is null until something assigns mItemData.
    return mItemData;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component; call the four-argument
    // overload to pass a different one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComingSoonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All caller arguments are passed on unchanged to inflateInternal, along with the item layout
    // id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_content_coming_soon, root, attachToRoot, component);
  }

}
