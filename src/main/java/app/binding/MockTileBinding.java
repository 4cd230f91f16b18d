/*
 * Holds typed references to the views of a mock test tile whose root is a CardView, built either
 * by inflating the tile layout or by binding a view already inflated. bind looks up each child by
 * id and stops at the first missing one to throw an exception naming it. It uses the root card
 * itself for both tileCard and cvMain.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MockTileBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatButton btnTestState;

  @NonNull
  public final CPTextView cutoffMarks;

  @NonNull
  public final CardView tileCard;

  /** The timeline list's name for tileCard. */
  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivComingSoonTag;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final CPTextView prizeLay;

  @NonNull
  public final CPTextView txtTime;

  @NonNull
  public final CPTextView txtTitle;

  public MockTileBinding(@NonNull CardView root, @NonNull AppCompatButton btnTestState,
      @NonNull CPTextView cutoffMarks, @NonNull CardView tileCard,
      @NonNull ImageView ivComingSoonTag, @NonNull ImageView mainImg, @NonNull CPTextView prizeLay,
      @NonNull CPTextView txtTime, @NonNull CPTextView txtTitle) {
    this.root = root;
    this.btnTestState = btnTestState;
    this.cutoffMarks = cutoffMarks;
    this.tileCard = tileCard;
    this.cvMain = tileCard;
    this.ivComingSoonTag = ivComingSoonTag;
    this.mainImg = mainImg;
    this.prizeLay = prizeLay;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static MockTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters, then attaches by
    // hand; when attachToParent is true the parent must not be null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fixed_mock_main_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockTileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id naming the
    // view that was absent for the message below.
    missingId: {
      id = R.id.btn_test_state;
      AppCompatButton btnTestState = ViewBindings.findChildViewById(rootView, id);
      if (btnTestState == null) {
        break missingId;
      }

      id = R.id.cutoff_marks;
      CPTextView cutoffMarks = ViewBindings.findChildViewById(rootView, id);
      if (cutoffMarks == null) {
        break missingId;
      }

      // The card is the root view, not a child, so it is taken by cast rather than looked up and
      // can never be the missing view; a root of another type throws ClassCastException here.
      CardView tileCard = (CardView) rootView;

      id = R.id.iv_coming_soon_tag;
      ImageView ivComingSoonTag = ViewBindings.findChildViewById(rootView, id);
      if (ivComingSoonTag == null) {
        break missingId;
      }

      id = R.id.main_img;
      ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.prize_lay;
      CPTextView prizeLay = ViewBindings.findChildViewById(rootView, id);
      if (prizeLay == null) {
        break missingId;
      }

      id = R.id.txt_time;
      CPTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      CPTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new MockTileBinding((CardView) rootView, btnTestState, cutoffMarks, tileCard,
          ivComingSoonTag, mainImg, prizeLay, txtTime, txtTitle);
    }
    // getResourceName gives the full name of the failing id, for example the one for
    // R.id.txt_title if the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
