/*
 * A vertical LinearLayout that adds one inflated text row for each non-empty entry of a product
 * detail list; the activity is used only to get a layout inflater.
 */
package app.cart.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.utils.Utils;

import java.util.ArrayList;

public class ProductDetailTextView extends LinearLayout {
    public BaseActivity activity;


    public ProductDetailTextView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        initLayout();
    }

    public final void initLayout() {
        this.setOrientation(VERTICAL);
    }

    private BaseActivity getActivity() {
        return activity;
    }


    /**
     * Rows are appended without removing earlier ones, so calling this twice shows the list twice.
     * Entries whose text is null or empty are skipped.
     */
    public void setDetails(ArrayList<StoreProductData.HLSObj> details) {

        for (StoreProductData.HLSObj data : details) {

            if (!TextUtils.isEmpty(data.getHlsJson())) {
                View view = Utils.getLayoutInflater(getActivity()).inflate(R.layout.product_detail_text_single_view, null);
                ((TextView) view.findViewById(R.id.content_title)).setText(data.getHlsJson());
                addView(view);
            }
        }
    }
}
