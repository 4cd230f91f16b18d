/*
 * Holds one selectable option row. The constructor finds the title and selection-indicator views
 * once, and the row's value string is set afterward through setValue.
 */
package app.download.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.razorpay.R;

import app.base.ItemViewHolder;

public class OptionViewHolder extends ItemViewHolder {
    public TextView titleText;
    public ImageView selectedIndicator;
    public String value;

    public OptionViewHolder(View v, View.OnClickListener listener) {
        super(v);
        findViews(v);
        v.setClickable(true);
        // Tagging the root with this holder lets the one listener shared by all rows get the
        // holder, and so its value, back from the clicked view.
        v.setTag(this);
        v.setOnClickListener(listener);
    }

    private void findViews(View v) {
        this.titleText = (TextView) v.findViewById(R.id.title);
        this.selectedIndicator = (ImageView) v.findViewById(com.torvador.app.R.id.selected_indicator);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
