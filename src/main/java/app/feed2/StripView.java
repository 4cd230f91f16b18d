/*
 * Builds a horizontally scrolling row of text chips from a list of strip cards, skipping cards
 * that have no title. bindItems clears and refills the row, so calling it again replaces the chips
 * rather than adding to them. A tap goes to open, which maps the card's open type to an intent,
 * adds the display name and source screen, and starts it through Utils.startActivitySafely along
 * with a string resource.
 */
package app.feed2;

import android.content.Intent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.app.model.StripCardData;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.Utils;

import java.util.List;

/**
 * The feed's strip of shortcuts: one labelled chip per strip card, in the order given, each
 * opening the list screen of its open type (CA, DO, DQ, JA, LV, MZ, NA, PC, VV).
 */
public class StripView extends HorizontalScrollView {

    private final BaseActivity activity;
    private final LinearLayout row;

    public StripView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(activity);
        // All chips go into this one LinearLayout, because a HorizontalScrollView holds a single
        // direct child.
        addView(row);
    }

    public void bindItems(List<StripCardData> items) {
        row.removeAllViews();
        // From this 8dp value, each chip gets 16dp of padding at the sides and 8dp at the top and
        // bottom.
        int padding = (int) Utils.dpToPx(8);
        for (StripCardData item : items) {
            // A card whose open type has no label is one this app can't open.
            if (item.getTitle() == null) {
                continue;
            }
            TextView chip = new TextView(activity);
            chip.setText(item.getTitle());
            chip.setPadding(2 * padding, padding, 2 * padding, padding);
            chip.setOnClickListener(v -> open(item));
            row.addView(chip);
        }
    }

    private void open(StripCardData item) {
        Intent intent;
        // LV and VV both open the video list. Any other type returns without starting anything,
        // even when the card has a title.
        switch (item.getOpenType()) {
            case "CA":
                intent = IntentFactory.createPelvaZoListIntent(activity);
                break;
            case "DO":
                intent = IntentFactory.createDoubtIntent(activity, 0);
                break;
            case "DQ":
                intent = IntentFactory.createQuizListIntent(activity, "strip");
                break;
            case "JA":
                intent = IntentFactory.createJobAlertListIntent(activity);
                break;
            case "MZ":
                intent = IntentFactory.createMagazineListIntent(activity);
                break;
            case "NA":
                intent = IntentFactory.createArticleListIntent(activity);
                break;
            case "PC":
                intent = IntentFactory.createCapsuleListIntent(activity);
                break;
            case "LV":
            case "VV":
                intent = IntentFactory.createYoutubeIntent(activity);
                break;
            default:
                return;
        }
        // Both extras are set after the switch, so every type that opens gets the same display
        // name and source screen.
        intent.putExtra("display_name", item.getTitle());
        intent.putExtra("intent_source_screen", "strip");
        Utils.startActivitySafely(activity, intent, R.string.AE_Timeline_Strip_Click);
    }
}
