/*
 * Shows the signed-in user's profile and routes each tapped row to its screen. onCreate wires the
 * click listeners and the version line once, while onResume refills the name, e-mail, number,
 * picture and coin count from shared preferences and CoinsStore on every return. onClick tells the
 * rows apart by view id, and sign-out goes through a confirmation dialog before
 * ApplicationLogoutTask runs.
 */
package com.torvador.modules.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.ProfileBinding;
import app.signout.ApplicationLogoutTask;

import coins.CoinsStore;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.coin.CoinActivity;
import com.torvador.modules.myorder.MyOrdersListActivity;
import com.torvador.modules.settings.SettingsActivity;
import com.torvador.utils.ImageUrlUtils;

/**
 * The drawer's profile entry (ProfileBinding): the signed-in user's picture, name, e-mail and
 * number, and the rows to edit the profile, see the coins, the orders and settings, and sign out.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {
    public ProfileBinding binding;

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here and used by onResume and onClick, so it must be set before
        // either of them can run.
        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);
        binding.editIcon.setOnClickListener(this);
        binding.rewardPointView.setOnClickListener(this);
        binding.myOrder.setOnClickListener(this);
        binding.settings.setOnClickListener(this);
        binding.logout.setOnClickListener(this);
        // If the package info lookup throws, the exception is swallowed and the version text keeps
        // whatever the layout gives it.
        try {
            binding.appVersionValue.setText(getString(R.string.app_version) + " "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception ignored) {
        }
    }

    /** Read again on each return, so an edit or a coin sync shows. */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = MainApp.getInstance().getPreferences();
        // A missing preference key gives null, which the TextView shows as empty text.
        binding.accountHolderName.setText(preferences.getString("cpusername", null));
        binding.accountHolderEmail.setText(preferences.getString("cpuseremail", null));
        binding.accountHolderNumber.setText(preferences.getString("cpuserphone", null));
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), binding.accountHolderPicture, 8);
        // The balance is cast to int, so any fraction is dropped before it is formatted: 12.9
        // shows as 12.
        binding.rewardPoint.setText(getString(R.string.profile_reward_points_count, (int) CoinsStore.getCoinBalance()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.edit_icon) {
            // The intent that opened this screen passes all its extras on to EditProfileActivity.
            startActivity(new Intent(this, EditProfileActivity.class).putExtras(getIntent()));
        } else if (id == R.id.reward_point_view) {
            startActivity(new Intent(this, CoinActivity.class));
        } else if (id == R.id.my_order) {
            startActivity(new Intent(this, MyOrdersListActivity.class));
        } else if (id == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.logout) {
            // Cancel has no listener and just closes the dialog; only the positive button starts
            // the sign-out.
            new AlertDialog.Builder(this, R.style.AlertDialog)
                    .setMessage(R.string.profile_logout_confirm)
                    .setPositiveButton(R.string.logout, (dialog, which) -> new ApplicationLogoutTask().logout(this, true))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}
