/*
 * Bottom sheet that asks the user to rate the app. Opening it resets or raises a per-content
 * counter chosen by the material argument. Rate now stores the IS_DIALOG_OPEN flag and the current
 * time, opens the store listing and closes the sheet; cancel only closes it.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RatingUsBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvador.app.MainApp;
import com.torvador.app.R;


import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RateAppBottomSheet extends BottomSheetDialogFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public RatingUsBinding binding;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL; the theme has to be set before the dialog is created.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RatingUsBinding inflate = RatingUsBinding.inflate(inflater, container, false);
        this.binding = inflate;
        ConstraintLayout layout = inflate.getRoot();
        Bundle arguments = getArguments();
        // With no arguments, no counter changes.
        if (arguments != null) {
            String materialString = arguments.getString("material");
            // ARTICLES and MAGAZINES each set their continuous-read count back to 1.
            if ("ARTICLES".equals(materialString)) {
                MainApp.getInstance().saveInt("ARTICLE_CONTINUOUS_READ_COUNT", 1);
            } else if ("MAGAZINES".equals(materialString)) {
                MainApp.getInstance().saveInt("MAGAZINE_CONTINUOUS_READ_COUNT", 1);
            } else if ("VIDEOS".equals(materialString)) {
                // VIDEOS raises the watched-video target by 15 from its stored value; for example,
                // an unset target reads as 10 and becomes 25.
                MainApp.getInstance().saveInt("WATCHED_VIDEO_TARGET_KEY", MainApp.getInstance().getIntPref("WATCHED_VIDEO_TARGET_KEY", 10) + 15);
            }
        }
        RateAppBottomSheet sheet = this;
        this.binding.rateNow.setOnClickListener(view -> onRateNowClicked(sheet, view));
        this.binding.cancel.setOnClickListener(view -> onCancelClicked(sheet, view));
        return layout;
    }

    public static final void onRateNowClicked(RateAppBottomSheet this$0, View it) {
        MainApp.getInstance().saveBoolean("IS_DIALOG_OPEN", true);
        MainApp.getInstance().saveLong("PREVIOUS_DATE", System.currentTimeMillis());
        // Opens the store page with an ACTION_VIEW intent; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.torvador.app&hl=en_IN&gl=US")));
        this$0.dismiss();
    }

    public static final void onCancelClicked(RateAppBottomSheet this$0, View it) {
        this$0.dismiss();
    }
}
