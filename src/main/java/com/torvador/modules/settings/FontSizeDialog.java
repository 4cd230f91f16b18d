/*
 * Shows a dialog with four radio buttons for text size, checks the one matching the stored size,
 * and on save writes the chosen size to the MainApp singleton and logs analytics. The fontSize
 * field is the shared state: onViewInflated loads it from MainApp, onCheckedChanged overwrites it
 * on each selection, and applyFontSize and the save branch of onClick read it. After storing the
 * size, the hosting activity is told only if it implements FontSizeChangeListener. Cancel
 * dismisses without storing anything.
 */
package com.torvador.modules.settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.logging.AnalyticsLogger;

public class FontSizeDialog extends BaseDialogFragment
    implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

  /**
   * Starts as the stored value and becomes one of 12, 16, 20 or 24 once onCheckedChanged runs.
   */
  public int fontSize;
  /**
   * fontSizeName holds the size when the dialog opened and fontSizeLabel the size at save; both go
   * to trackSettingsChange, and fontSizeName stays null if the stored value matched no case.
   */
  public String fontSizeName, fontSizeLabel;

  @Override public void onViewInflated(View view, Bundle savedVS) {
    findViewById(R.id.cancel).setOnClickListener(this);
    findViewById(R.id.save).setOnClickListener(this);
    boolean isTablet = getActivity().getResources().getBoolean(R.bool.isTablet);
    RadioButton btnSmall = (RadioButton) findViewById(R.id.radioButton_fs_small);
    RadioButton btnMedium = (RadioButton) findViewById(R.id.radioButton_fs_medium);
    RadioButton btnLarge = (RadioButton) findViewById(R.id.radioButton_fs_large);
    RadioButton btnExtraLarge = (RadioButton) findViewById(R.id.radioButton_fs_extraLarge);
    // Tablet previews are 2 dip larger per step (14/18/22/26), while phone previews equal the
    // stored values 12/16/20/24.
    if (isTablet) {
      btnSmall.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
      btnMedium.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
      btnLarge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
      btnExtraLarge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f);
    } else {
      btnSmall.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
      btnMedium.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
      btnLarge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
      btnExtraLarge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
    }
    fontSize = MainApp.getInstance().getFontSize();
    RadioButton btn;
    // Maps the stored value to a button, e.g. 20 checks Large and names it "large"; an unlisted
    // value such as 18 checks Medium but leaves fontSize at 18 and fontSizeName unset.
    switch (fontSize) {
      case 16:
        btn = btnMedium;
        fontSizeName = "medium";
        break;

      case 12:
        btn = btnSmall;
        fontSizeName = "small";
        break;

      case 20:
        btn = btnLarge;
        fontSizeName = "large";
        break;

      case 24:
        btn = btnExtraLarge;
        fontSizeName = "extra large";
        break;

      default:
        btn = btnMedium;
        break;
    }
    // The group listener is attached after this call, so the initial check does not pass through
    // onCheckedChanged and fontSize keeps the stored value.
    btn.setChecked(true);
    ((RadioGroup) findViewById(R.id.radioGroup_fs)).setOnCheckedChangeListener(this);
  }

  /**
   * Stores first so the activity reads the new size when notified, then closes the dialog.
   */
  public final void applyFontSize() {
    MainApp.getInstance().setFontSize(fontSize);
    BaseActivity activity = getBaseActivity();
    if (activity instanceof FontSizeChangeListener) {
      ((FontSizeChangeListener) activity).onFontSizeApplied();
    }
    dismiss();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // Logs a negative click and closes; any size picked in the group is dropped because
      // setFontSize is never reached.
      case R.id.cancel:
        AnalyticsLogger.logDialogEventDefault(
            getBaseActivity(),
            R.string.AE_FontChange,
            getStyleRes(),
            R.string.A_NegativeClick);
        closeDialog();

        break;

      case R.id.save:
        // The dialog is dismissed here, but the fields stay readable for the label and analytics
        // that follow.
        applyFontSize();

        // Derives the label from the value just saved, e.g. 16 gives "medium"; any other value
        // leaves the label null.
        switch (fontSize) {
          case 24:
            fontSizeLabel = "extra large";
            break;
          case 20:
            fontSizeLabel = "large";
            break;
          case 16:
            fontSizeLabel = "medium";
            break;
          case 12:
            fontSizeLabel = "small";
            break;
          default:
            break;
        }
        AnalyticsLogger.logDialogEventDefault(
            getBaseActivity(),
            R.string.AE_FontChange,
            getStyleRes(),
            R.string.A_PositiveClick);
        // Reports the setting name with the size at open and the size at save.
        AnalyticsTracker.trackSettingsChange(
            "Font Size", fontSizeName, fontSizeLabel);

        break;
    }
  }

  @Override public void onCreate(Bundle savedVS) {
    super.onCreate(savedVS);
    // Removes the title bar and applies the app's dialog theme.
    setStyle(STYLE_NO_TITLE, R.style.AppThemeDialog);
  }

  public static FontSizeDialog newInstance() {
    return new FontSizeDialog();
  }

  /**
   * A string resource id is returned here, and onClick passes it as the style argument to the
   * analytics call.
   */
  @Override public int getStyleRes() {
    return R.string.AC_Settings;
  }

  @Override public int getLayoutRes() {
    return R.layout.dialog_fontsize;
  }

  public final void closeDialog() {
    dismiss();
  }

  /**
   * Turns the checked button id into a size value; any unknown id gives 16.
   */
  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.radioButton_fs_small:
        fontSize = 12;
        break;
      case R.id.radioButton_fs_medium:
        fontSize = 16;
        break;
      case R.id.radioButton_fs_large:
        fontSize = 20;
        break;
      case R.id.radioButton_fs_extraLarge:
        fontSize = 24;
        break;
      default:
        // Any other selection falls back to the medium size
        fontSize = 16;
        break;
    }
  }

  /**
   * Implemented by a hosting activity that must react after the new size is stored.
   */
  public interface FontSizeChangeListener {
    void onFontSizeApplied();
  }
}
