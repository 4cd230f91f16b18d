package com.paytm.pgsdk.easypay.actions;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Paytm PG SDK's Easypay assist panel (not served by any registry here). An
 * upward fling opens the panel (q), a downward one closes it (p).
 */
public class EasypayBrowserFragment extends Fragment {

    public boolean expanded;

    public void q() {
        expanded = true;
    }

    public void p() {
        expanded = false;
    }
}
