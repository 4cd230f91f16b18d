/*
 * Popup dialog that renders an HTML description in a WebView under a title. A bottom panel grows
 * open while a top overlay fades in. onViewInflated reads the desc and title arguments, configures
 * the WebView, loads the wrapped HTML and starts both entry animations. The close button and the
 * overlay both lead to onBackPressed, which plays slide-down and fade-out animations and dismisses
 * the dialog when the slide ends; lastClickTime and clickIntervalMs debounce that exit.
 */
package com.torvador.modules.videos.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.base.BaseDialogFragment;
import app.binding.DescriptionPopupFragmentBinding;
import app.logging.CrashLogger;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.Utils;
import com.torvador.widget.BaseWebViewClient;

public class DescriptionPopupFragment extends BaseDialogFragment {

  public DescriptionPopupFragmentBinding binding;
  /**
   * Minimum gap, in milliseconds, between accepted exit requests in onBackPressed.
   */
  public Long clickIntervalMs = 1000L;
  /**
   * Target pixel height of bottomView for the entry animation; stays 0 when no description was
   * passed.
   */
  public float maxHeight;
  /**
   * Elapsed-realtime timestamp of the last accepted exit request.
   */
  public Long lastClickTime = 0L;

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onViewInflated(View view, Bundle savedInstanceState) {
    binding = DescriptionPopupFragmentBinding.bind(view);
    Bundle args = getArguments();
    String desc = null;

    if (args != null) {
      desc = args.getString("desc");
    }

    // Every inline 12px font size in the HTML is raised to 14px.
    if (desc != null && desc.contains("font-size:12px")) {
      desc = desc.replace("font-size:12px", "font-size:14px");
    }

    String title = null;

    if (args != null) {
      title = args.getString("title");
    }

    WebSettings settings = binding.webView.getSettings();
    // JavaScript runs in the description, but file and content URI access are turned off.
    settings.setJavaScriptEnabled(true);
    settings.setAllowContentAccess(false);
    settings.setAllowFileAccess(false);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);

    binding.webView.setWebViewClient(
        new BaseWebViewClient() {

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
              if (TextUtils.isEmpty(url)) {
                return super.shouldOverrideUrlLoading(view, url);
              }

              // URLs containing .pdf or .PDF open in an external app through an ACTION_VIEW intent
              // typed application/pdf. Returning true stops the WebView from loading them itself.
              if (url.contains(".pdf") || url.contains(".PDF")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), "application/pdf");
                requireActivity().startActivity(i);
                return true;
              }
            } catch (Exception ignored) {
            }

            // Any failure, such as no activity being able to handle the intent, falls through to
            // the base client's handling.
            return super.shouldOverrideUrlLoading(view, url);
          }
        });
    binding.webView.setBackgroundColor(
        Utils.getColorCompat(
            view.getResources(), R.color.synclistItemDetailWebviewBgColor, null));

    try {
      // The wrapped HTML is Base64-encoded and loaded with the base64 encoding flag, so loadData
      // does not treat characters such as # or % in the markup as URL syntax.
      binding.webView.loadData(
          Base64.encodeToString(Utils.wrapHtmlBody(desc).getBytes(), Base64.DEFAULT),
          "text/html",
          "base64");
    } catch (Exception ex) {
      // A load failure is logged, and the dialog still shows its title.
      CrashLogger.getInstance().logException(ex);
    }

    Utils.applyWebFontSize(binding.webView);
    binding.title.setText(title);

    // Descriptions under 500 characters get half the screen height and longer ones the full
    // height, each minus 24dp. On a 2000px screen at density 3, that is 1000 - 72 = 928px or 2000
    // - 72 = 1928px.
    if (desc != null) {
      if (desc.length() < 500) {
        maxHeight =
            (int) (Utils.getScreenHeight() / 2 - (24 * getResources().getDisplayMetrics().density));
      } else {
        maxHeight =
            (int) (Utils.getScreenHeight() - (24 * getResources().getDisplayMetrics().density));
      }
    }

    Animation a =
        new Animation() {
          @Override
          public void applyTransformation(float interpolatedTime, Transformation t) {
            binding.bottomView.setVisibility(View.VISIBLE);
            // interpolatedTime moves from 0 to 1 over the 300ms duration, so the panel grows from
            // 0 to maxHeight. willChangeBounds returning true marks the layout as changing every
            // frame.
            binding.bottomView.getLayoutParams().height = (int) (maxHeight * interpolatedTime);
            binding.bottomView.requestLayout();
          }

          @Override
          public boolean willChangeBounds() {
            return true;
          }
        };

    a.setDuration(300);
    binding.bottomView.startAnimation(a);

    AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
    anim.setDuration(300);
    binding.topView.setAnimation(anim);

    binding.close.setOnClickListener(
        this::onCloseClicked);
    binding.topView.setOnClickListener(
        this::onOverlayClicked);
    binding.bottomView.setOnClickListener(
        this::onContentClicked);
  }

  @Override
  public int getStyleRes() {
    return 0;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.description_popup_fragment;
  }

  private void onCloseClicked(View v) {
    dismissWithAnimation();
  }

  private void onOverlayClicked(View v) {
    dismissWithAnimation();
  }

  private void onContentClicked(View v) {
    onContentTapped();
  }

  /**
   * Empty hook that receives taps on the content panel; it does nothing here, so such taps do not
   * dismiss the dialog.
   */
  public void onContentTapped() {
  }

  public void dismissWithAnimation() {
    onBackPressed();
  }

  /**
   * Always returns true, whether or not this call started the exit. Calls within clickIntervalMs
   * of the last accepted one do nothing else. For example, a tap at 5000ms starts the exit, a tap
   * at 5400ms is ignored, and one at 6000ms would start it again.
   */
  public boolean onBackPressed() {
    // Ignore repeated requests while the exit animation may still be running
    if (SystemClock.elapsedRealtime() - lastClickTime >= clickIntervalMs) {
      lastClickTime = SystemClock.elapsedRealtime();

      Animation bottomDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
      bottomDown.setAnimationListener(
          new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
              // Hide view after animation ends
              dismiss();
              // After dismissing, it records true under the app_bar_elevation key through the app
              // helper.
              MainApp.getInstance().getAppHelper().putValue("app_bar_elevation", Boolean.TRUE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
          });

      Animation topFade = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
      // Both exit animations start together, but only the slide-down carries the listener, so
      // dismissal follows the end of that animation.
      binding.topView.startAnimation(topFade);
      binding.bottomView.startAnimation(bottomDown);
    }
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the destroyed view hierarchy is not held; onBackPressed and the animations read
    // binding and need the view to still exist.
    binding = null;
  }
}
