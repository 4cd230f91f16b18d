/*
 * Shows the ebook entries of a comprehensive package as a vertical list. newInstance packs the
 * list and package details into the fragment's arguments. bindView reads them back under the same
 * keys and passes them to ComprehensivePackageAdapter with the category EBOOKS. The view binding
 * is set in bindView and cleared in onDestroyView.
 */
package app.ui.comprehensive;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.binding.RecyclerViewBinding;
import app.cart.ui.ComprehensivePackageAdapter;

import com.torvador.app.R;
import com.torvador.modules.nativestore.view_models.ComprehensiveViewModel;

import java.util.ArrayList;

/**
 *
 * Ebooks Comprehensive Packages Detail Page
 *
 */

public class EbooksDetailFragment extends BaseFragment {

    public RecyclerViewBinding binding;
    /**
     * Static, so every instance shares it and it holds the title from the latest newInstance call;
     * it is not restored from the arguments.
     */
    public static String title;

    /**
     * The keys written here must match those read in bindView.
     */
    public static EbooksDetailFragment newInstance(ArrayList<ComprehensiveViewModel.PkgData> list, int packageId, String packageTitle, String packageName, boolean alreadyPurchased, boolean isExpired) {
        title = packageTitle;
        EbooksDetailFragment frag = new EbooksDetailFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list_of_data", list);
        args.putInt("INTENT_PARENT_PACKAGE_ID", packageId);
        args.putString("INTENT_PARENT_PACKAGE_CAT", packageTitle);
        args.putString("packageName", packageName);
        args.putBoolean("already_purchased", alreadyPurchased);
        args.putBoolean("expired", isExpired);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.comprehensive_detail_fragment;
    }

    @Override
    public void bindView(View view, Bundle saveInstanceState) {
        binding = RecyclerViewBinding.bind(view);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            ArrayList<ComprehensiveViewModel.PkgData> listOfData = bundle.getParcelableArrayList("list_of_data");
            int packageId = bundle.getInt("INTENT_PARENT_PACKAGE_ID");
            String packageTitle = bundle.getString("INTENT_PARENT_PACKAGE_CAT");
            String packageName = bundle.getString("packageName");
            boolean alreadyPurchased = bundle.getBoolean("already_purchased");
            // Missing keys fall back to Bundle defaults: 0 for the id, false for both flags and
            // null for the strings.
            boolean isExpired = bundle.getBoolean("expired");

            // Without a list no layout manager or adapter is set, and the list stays empty.
            if (listOfData != null) {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
                ComprehensivePackageAdapter adapter = new ComprehensivePackageAdapter(getBaseActivity(), packageId, packageTitle, packageName, listOfData, "EBOOKS", alreadyPurchased, isExpired);
                binding.recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not held; the binding can't be used until bindView runs
        // again.
        binding = null;
    }
}
