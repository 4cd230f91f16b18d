/*
 * Shows the user details stored for the paid content and activates them when the Activate button
 * is pressed. If the server already reports this user active, completion happens at once.
 * Otherwise the progress bar appears and a server sync starts, and its result comes back as one of
 * the subscribed events. Subscription in onCreate and unsubscription in onDestroy use the same
 * eventNames array.
 */
package com.torvador.modules.syvirix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.model.SyviRixUserData;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;

import app.syvirix.SyviRixAuth;
import app.syvirix.SyviRixSync;

/**
 * Completes the activation of the paid offline content. The user sees the details the content was
 * registered to and confirms them; authorization completes only once the server has activated this
 * user (SyviRixAuth.isUserActive), asking the server again (SyviRixSync) when it has not yet.
 */
public class SyviRixActivationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onEvent compares against these same literals, so renaming one here needs the matching change
     * there.
     */
    public final String[] eventNames = new String[] {
            "ONLINE_ACTIVATION_SUCCESS",
            "ONLINE_ACTIVATION_FAILURE"
    };

    public View progressBar;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_VideoCourse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syvirix_activation);
        progressBar = findViewById(R.id.progressBar);
        // A null result leaves the three text views with whatever the layout gives them.
        SyviRixUserData userData = SyviRixAuth.loadUserData(SyviRixAuth.getUserId());
        if (userData != null) {
            ((TextView) findViewById(R.id.user_name)).setText(userData.getName());
            ((TextView) findViewById(R.id.user_email)).setText(userData.getEmailId());
            ((TextView) findViewById(R.id.tvMobileNumber)).setText(userData.getMobileNumber());
        }
        findViewById(R.id.activate).setOnClickListener(this);
        // This must stay paired with the unsubscribe in onDestroy, which passes this same array.
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.activate) {
            return;
        }
        if (SyviRixAuth.isUserActive(SyviRixAuth.getUserId())) {
            completeActivation();
        } else {
            // The progress bar stays visible until a success or failure event hides it.
            progressBar.setVisibility(View.VISIBLE);
            SyviRixSync.syncWithServer(this);
        }
    }

    /**
     * Activation results arrive from SyviRixSync, possibly off the main thread.
     */
    @Override
    public void onEvent(String event, final Object data) {
        if ("ONLINE_ACTIVATION_SUCCESS".equals(event)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    completeActivation();
                }
            });
        } else if ("ONLINE_ACTIVATION_FAILURE".equals(event)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    // Only an Integer equal to -1 picks the no-connection message. Any other data,
                    // null included, shows the generic activation failure.
                    ToastHelper.show(SyviRixActivationActivity.this,
                            Integer.valueOf(-1).equals(data) ? R.string.no_internet_connections
                                    : R.string.paid_content_activation_failed, ToastType.ERROR);
                }
            });
        } else {
            // Events other than the two activation results go to the base activity.
            super.onEvent(event, data);
        }
    }

    /**
     * Only a user whom the server has activated gets here; the content then opens.
     */
    public final void completeActivation() {
        String uid = SyviRixAuth.getUserId();
        // The success event also lands here, so activity is checked again. If the user is still
        // inactive, nothing happens.
        if (!SyviRixAuth.isUserActive(uid)) {
            return;
        }
        SyviRixAuth.setAuthComplete(uid, true);
        startActivity(new Intent(this, SyviRixHomeActivity.class));
        // Finishing removes this screen, so Back from the home screen does not return here.
        finish();
    }
}
