/*
 * Holds direct references to the views of a coin wallet layout whose root is a NestedScrollView,
 * so callers read them as fields instead of searching the view tree each time. The static bind
 * method is the only way shown to build one. It looks up each required child by id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name.
 * Otherwise it passes every view it found to the constructor. The fields are final, and getRoot
 * returns the same scroll view that bind was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoinWalletBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutConsume;

  @NonNull
  public final LinearLayout linearLayoutFaq;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final CPTextView tvCoin;

  @NonNull
  public final CPTextView tvCoinBalance;

  @NonNull
  public final CPTextView tvCoinConversion;

  @NonNull
  public final CPTextView tvCoinHistory;

  @NonNull
  public final CPTextView tvHeaderConsule;

  @NonNull
  public final CPTextView tvHeaderFaq;

  @NonNull
  public final View view;

  /**
   * Stores the views exactly as given; bind passes only non-null children, and a caller using this
   * constructor directly must do the same to keep the NonNull promises.
   */
  public CoinWalletBinding(@NonNull NestedScrollView root, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutConsume,
      @NonNull LinearLayout linearLayoutFaq, @NonNull ConstraintLayout relativeLayout,
      @NonNull CPTextView tvCoin, @NonNull CPTextView tvCoinBalance,
      @NonNull CPTextView tvCoinConversion, @NonNull CPTextView tvCoinHistory,
      @NonNull CPTextView tvHeaderConsule, @NonNull CPTextView tvHeaderFaq, @NonNull View view) {
    this.root = root;
    this.imageView5 = imageView5;
    this.linearLayout = linearLayout;
    this.linearLayoutConsume = linearLayoutConsume;
    this.linearLayoutFaq = linearLayoutFaq;
    this.relativeLayout = relativeLayout;
    this.tvCoin = tvCoin;
    this.tvCoinBalance = tvCoinBalance;
    this.tvCoinConversion = tvCoinConversion;
    this.tvCoinHistory = tvCoinHistory;
    this.tvHeaderConsule = tvHeaderConsule;
    this.tvHeaderFaq = tvHeaderFaq;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static CoinWalletBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so when a
    // step breaks out of the block it still names the view that was not found, which the message
    // after the block reports.
    int id;
    // Labeled block: a failed lookup breaks to the code after it, while success returns from
    // inside, so the throw below runs only when a view is missing.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_consume;
      LinearLayout linearLayoutConsume = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConsume == null) {
        break missingId;
      }

      id = R.id.linearLayout_faq;
      LinearLayout linearLayoutFaq = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFaq == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      CPTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance;
      CPTextView tvCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_coin_conversion;
      CPTextView tvCoinConversion = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinConversion == null) {
        break missingId;
      }

      id = R.id.tv_coin_history;
      CPTextView tvCoinHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinHistory == null) {
        break missingId;
      }

      id = R.id.tv_header_consule;
      CPTextView tvHeaderConsule = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderConsule == null) {
        break missingId;
      }

      id = R.id.tv_header_FAQ;
      CPTextView tvHeaderFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderFaq == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast, not searched for, so passing a view that is not a NestedScrollView
      // throws ClassCastException here even when every child was found.
      return new CoinWalletBinding((NestedScrollView) rootView, imageView5, linearLayout,
          linearLayoutConsume, linearLayoutFaq, relativeLayout, tvCoin, tvCoinBalance,
          tvCoinConversion, tvCoinHistory, tvHeaderConsule, tvHeaderFaq, view);
    }
    // Turns the numeric id into its full resource name so the exception text says which layout
    // view is absent, for example the name for R.id.tv_coin when that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
