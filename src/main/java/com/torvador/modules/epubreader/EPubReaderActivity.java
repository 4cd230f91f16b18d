/*
 * Tracks a daily magazine-reading streak in MainApp preferences and hosts the reader fragment. On
 * creation, it compares the last saved session time with today to keep, extend or reset the
 * consecutive-day count. It then copies the intent extras into public fields and passes the same
 * extras bundle to an EPDFReaderFragment. On back press, it refreshes the session time. Once the
 * count reaches four and PREVIOUS_DATE passes Utils.isWithinDaysRange, it shows an in-app update
 * flow the first time and a rating sheet afterwards, instead of leaving. The two lifecycle methods
 * share state only through preference keys.
 */
package com.torvador.modules.epubreader;

import android.os.Bundle;

import app.base.RateAppBottomSheet;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.settings.FontSizeDialog;
import com.torvador.utils.Utils;

import java.util.Date;

public class EPubReaderActivity extends BaseActivity implements FontSizeDialog.FontSizeChangeListener {
    public String contentLink;
    /**
     * Stays R.string.AC_None only when no extras arrive. If extras exist but lack
     * "_analytic_category", Bundle.getInt returns 0, so the field becomes 0.
     */
    public int analyticCategory = R.string.AC_None;
    public String sourceType;
    public String languageId;
    public String fileId;
    public long startTime;

    /**
     * Runs when the system instantiates the activity, so startTime holds epoch milliseconds from
     * object creation, before onCreate.
     */
    public EPubReaderActivity() {
        startTime = System.currentTimeMillis();
    }
    /**
     * App's lifecycle methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, and the layout must be set before replaceFragment
        // targets R.id.fragment_epub_reader inside it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epub_reader);

        // initialize fields with the intent data
        Bundle args = getIntent().getExtras();
        // The stored time defaults to now, so a first launch counts as the same day and only
        // stamps the time. On the next day, the count (default 1) is incremented and the time
        // stamped. For example, a count of 3 last saved yesterday becomes 4.
        if (Utils.isSameDate(new Date(MainApp.getInstance().getLongPref("pref_last_session_save_time_magazine", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
            //Continue in Same day
            MainApp.getInstance().saveLong("pref_last_session_save_time_magazine", System.currentTimeMillis());
        } else if (Utils.isNextDay(new Date(MainApp.getInstance().getLongPref("pref_last_session_save_time_magazine", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
            //Continue in next day
            MainApp.getInstance().saveInt("MAGAZINE_CONTINUOUS_READ_COUNT", MainApp.getInstance().getIntPref("MAGAZINE_CONTINUOUS_READ_COUNT", 1) + 1);
            MainApp.getInstance().saveLong("pref_last_session_save_time_magazine", System.currentTimeMillis());
        } else {
            //Break day
            if (MainApp.getInstance().getIntPref("MAGAZINE_CONTINUOUS_READ_COUNT", 1) < 4) {
                // A longer gap resets the streak to 1 only while the count is below 4. At 4 or
                // more, neither value changes, so the old timestamp makes later launches take this
                // branch again unless onBackPressed refreshes it.
                MainApp.getInstance().saveInt("MAGAZINE_CONTINUOUS_READ_COUNT", 1);
                MainApp.getInstance().saveLong("pref_last_session_save_time_magazine", System.currentTimeMillis());
            }
        }


        // Without extras the fields keep their defaults, and a null bundle is handed to the
        // fragment.
        if (args != null) {
            analyticCategory = args.getInt("_analytic_category");
            fileId = args.getString("INTENT_FILE_ID");
            args.getString("KEY_TITLE");
            sourceType = args.getString("INTENT_SOURCE_TYPE");
            contentLink = args.getString("INTENT_CONTENT_LINK");
            languageId = args.getString("INTENT_LANGUAGE_ID");
        }

        // insert the reader fragment into layout
        replaceFragment(new EPDFReaderFragment(), R.id.fragment_epub_reader, args, "FRAGMENT_TAG_EPUB_READER");
    }


    /**
     * When the rating branch fires, super.onBackPressed is not called, so the activity stays open
     * behind the prompt.
     */
    @Override
    public void onBackPressed() {
        // This reset of IS_DIALOG_OPEN runs before the prompt check below. A flag cleared here
        // lets the prompt appear during this same back press.
        if (Utils.isSameDate(new Date(MainApp.getInstance().getLongPref("pref_last_session_save_time_magazine", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
            //Continue in Same day
            MainApp.getInstance().saveLong("pref_last_session_save_time_magazine", System.currentTimeMillis());
        } else if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
            //within Break day
            if (MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                MainApp.getInstance().saveBoolean("IS_DIALOG_OPEN", false);
                MainApp.getInstance().saveLong("pref_last_session_save_time_magazine", System.currentTimeMillis());
            }
        }

        // PREVIOUS_DATE defaults to the current time when unset. This class only reads that key,
        // and it only ever clears IS_DIALOG_OPEN.
        Date currentDate = new Date();
        Date previousDate = new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis()));

        int count = MainApp.getInstance().getIntPref("MAGAZINE_CONTINUOUS_READ_COUNT", 1);
        boolean isWithinRange = Utils.isWithinDaysRange(previousDate, currentDate);

        // All three conditions must hold: PREVIOUS_DATE within range, IS_DIALOG_OPEN false and a
        // count of at least 4. For example, count 4 with the flag false keeps the activity open,
        // while count 3 finishes normally.
        if (isWithinRange && !MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
            // after enough consecutive reading days, ask the reader to rate the app instead of leaving
            if (count >= 4) {
                // "google_app_rating" defaults to true and is cleared before the call, so
                // showInAppUpdate runs once per stored preference. Every later qualifying press
                // shows RateAppBottomSheet instead.
                if (MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
                    MainApp.getInstance().saveBoolean("google_app_rating", false);
                    Utils.showInAppUpdate(getSelf());
                } else {
                    // rateAppBottomSheet.getTag() is null for a fragment not yet added, so the
                    // sheet is shown without a tag.
                    Bundle bundle = new Bundle();
                    bundle.putString("material", "MAGAZINES");
                    RateAppBottomSheet rateAppBottomSheet = new RateAppBottomSheet();
                    rateAppBottomSheet.setArguments(bundle);
                    rateAppBottomSheet.show(getSupportFragmentManager(), rateAppBottomSheet.getTag());
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFontSizeApplied() {

    }

    /**
     * Returns the category read from the intent, or AC_None if no extras arrived.
     */
    @Override
    public int getDefaultPageId() {
        return analyticCategory;
    }
}
