/*
 * Adapts a list of package options for a Spinner, showing each option's validity in months.
 * getView draws the closed spinner through inflateItem, and getDropDownView builds the open list,
 * where an entry whose getPrimary is true gets its own background and no divider. selectPackage
 * rebuilds every entry so only the chosen position is built with a true flag, then refreshes both
 * views.
 */
package app.cart.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.modules.nativestore.model.StoreProductData.MultiPackageData;
import com.torvador.utils.Utils;

import java.util.ArrayList;

public class PackageSpinnerAdapter extends ArrayAdapter {
    /**
     * The same list object passed to ArrayAdapter, so entries replaced by selectPackage are also
     * what the base class reads.
     */
    public ArrayList<MultiPackageData> packages;

    public PackageSpinnerAdapter(Context context, int resource, ArrayList<MultiPackageData> objects) {
        super(context, resource, objects);
        this.packages = objects;
    }

    public View inflateItem(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on every call.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.packagespinneritem, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.packageSpinnerTV);
        // Dual-validity packages show half the validity twice, joined by "+", inside the
        // cap_months string; others show the full validity.
        if (this.packages.get(position).isDualValidity()) {
            String validity = String.valueOf(this.packages.get(position).getValidity() / 2);
            tv.setText(Utils.getStringWithArgs(R.string.cap_months, validity + "+" + validity));
        } else {
            tv.setText(Utils.getStringWithArgs(R.string.cap_months, String.valueOf(this.packages.get(position).getValidity())));
        }
        return view;
    }

    public void selectPackage(int pos, MultiPackageData data) {
        for (int i = 0; i < this.packages.size(); i++) {
            if (pos == i) {
                // The chosen entry is built from data's fields rather than from the list's current
                // entry at pos, with true as the seventh argument; every other entry keeps its own
                // fields with false.
                this.packages.set(i, new MultiPackageData(data.getId(), data.getTitle(), data.getDescription(), data.getValidity(), data.getMaxRetailPrice(), data.getSellingPrice(), true, data.getTags(), data.dualValidity));
            } else {
                this.packages.set(i, new MultiPackageData(((MultiPackageData) this.packages.get(i)).getId(), ((MultiPackageData) this.packages.get(i)).getTitle(), ((MultiPackageData) this.packages.get(i)).getDescription(), ((MultiPackageData) this.packages.get(i)).getValidity(), ((MultiPackageData) this.packages.get(i)).getMaxRetailPrice(), ((MultiPackageData) this.packages.get(i)).getSellingPrice(), false, ((MultiPackageData) this.packages.get(i)).getTags(),
                        ((MultiPackageData) this.packages.get(i)).dualValidity));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each drop-down row is a newly inflated view wrapped in a fresh RelativeLayout;
        // convertView is not reused.
        RelativeLayout mainLayout = new RelativeLayout(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.spiner_dd_layout, parent, false);
        RelativeLayout ddSpinnerTVlyt = (RelativeLayout) view.findViewById(R.id.ddSpinnerTVlyt);
        TextView ddSpinnerTV = (TextView) view.findViewById(R.id.ddSpinnerTV);
        View viewLine = view.findViewById(R.id.vw);
        if (this.packages.get(position).isDualValidity()) {
            String validity = String.valueOf(this.packages.get(position).getValidity() / 2);
            ddSpinnerTV.setText(Utils.getStringWithArgs(R.string.cap_months, validity + "+" + validity));
        } else {
            ddSpinnerTV.setText(Utils.getStringWithArgs(R.string.cap_months, String.valueOf(this.packages.get(position).getValidity())));
        }
        // Boolean.TRUE.equals treats a null getPrimary as not selected, so such rows get the plain
        // background and a visible divider line.
        if (Boolean.TRUE.equals(((MultiPackageData) this.packages.get(position)).getPrimary())) {
            viewLine.setVisibility(View.GONE);
            ddSpinnerTVlyt.setBackgroundResource(R.drawable.package_spinner_selected_iteam_bg);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            ddSpinnerTVlyt.setBackgroundResource(R.drawable.package_spinner_iteam_bg);
        }
        mainLayout.addView(view);
        return mainLayout;

    }

    @Override
    public int getCount() {
        return this.packages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry at position, which is null only when the list holds null there; an
        // out-of-range position throws from ArrayList.get.
        if (this.packages.get(position) != null) {
            return this.packages.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return inflateItem(position, convertView, parent);
    }
}
