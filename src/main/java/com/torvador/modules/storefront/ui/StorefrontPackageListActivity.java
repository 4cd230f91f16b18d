/*
 * Shows the my-test-series screen: the shared package-list layout with its title, a
 * PackageListFragment in spl_container, and a back control that finishes the activity.
 */
package com.torvador.modules.storefront.ui;

import android.os.Bundle;
import android.view.View;

import app.binding.ActivityPackageListBinding;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

public class StorefrontPackageListActivity extends BaseActivity {
    public ActivityPackageListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPackageListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(getString(R.string.my_test_series));
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            PackageListFragment fragment = new PackageListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.spl_container, fragment).commit();
        }
        binding.backLayout.setOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        closeScreen();
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    public void closeScreen() {
        finish();
    }
}
