/*
 * A vertical LinearLayout that inflates a titled container into itself; setContent then sets the
 * title and adds one inflated text row per string to the inner lay1 container.
 */
package app.cart.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import java.util.ArrayList;

public class YouWillNeedView extends LinearLayout {

    public BaseActivity activity;
    public TextView title;

    public YouWillNeedView(BaseActivity activity) {
        super(activity);

        this.activity = activity;
        initView();
    }

    public final void initView() {
        this.setOrientation(VERTICAL);
        // Inflating with this view as parent attaches the layout's views directly, which lets the
        // findViewById calls on this view find tv_title and lay1.
        Utils.getLayoutInflater(getActivity()).inflate(R.layout.you_will_need_main_view, this);
        title = findViewById(R.id.tv_title);
    }

    private BaseActivity getActivity() {
        return activity;
    }

    public void setContent(String title, ArrayList<String> contents) {
        this.title.setText(title);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        LinearLayout lay1 = findViewById(R.id.lay1);
        // Rows are appended and never cleared, so a second setContent call adds to the existing
        // rows. contents must not be null.
        for (String content : contents) {
            View view = Utils.getLayoutInflater(getActivity()).inflate(R.layout.you_will_need_single_view, null);
            setItemText(view.findViewById(R.id.content_title), content);
            lay1.addView(view);
        }
    }

    public final void setItemText(TextView content_title, String content) {
        content_title.setText(content);
    }
}
