/*
 * Shows the my-ebooks screen using the shared package-list layout binding. Its back control
 * finishes the activity, and it reports AC_EBook as its page id.
 */
package com.torvador.modules.storefront.ui;

import android.os.Bundle;
import android.view.View;

import app.binding.ActivityPackageListBinding;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

public class StorefrontEbooksPackageListActivity extends BaseActivity {
    public ActivityPackageListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPackageListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(getString(R.string.my_ebooks));
        binding.backLayout.setOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        // Back clicks go through closeScreen, so every path that closes this screen ends in the
        // same finish call.
        closeScreen();
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_EBook;
    }

    public void closeScreen() {
        finish();
    }
}
