/*
 * Applies one app bar offset to ProductDetailActivity's toolbar on the UI thread. At full collapse
 * it shows a solid background, the product title, and a title colour and back icon that depend on
 * the app mode. On leaving that state it restores the gradient and a blank title. The listener's
 * collapsed flag makes the restore run once per exit, and the share menu is rebuilt on every
 * offset.
 */
package com.torvador.modules.nativestore;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;

public class OffsetRunnable implements Runnable {
    private final OffsetChangeListener listener;
    private final AppBarLayout layout;
    private final int offset;

    public OffsetRunnable(OffsetChangeListener listener, AppBarLayout appBarLayout, int verticalOffset) {
        this.listener = listener;
        this.layout = appBarLayout;
        this.offset = verticalOffset;
    }

    @Override
    public void run() {
        ProductDetailActivity activity = listener.activity;
        // A selectedPosition of -1 marks the scroll range as not yet known, so the first run
        // stores getTotalScrollRange() and starts with a blank title.
        if (activity.selectedPosition == -1) {
            activity.selectedPosition = layout.getTotalScrollRange();
            activity.setToolbarTitle(" ");
            activity.isCollapsed = true;
        }
        // app bar fully collapsed
        if ((activity.selectedPosition + offset) == 0) {
            if (MainApp.getInstance().getAppMode() == 2) {
                activity.binding.toolbar.
                        setTitleTextColor(activity.getResources().getColor(R.color.white));
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
                }
            } else {
                activity.binding.toolbar.
                        setTitleTextColor(activity.getResources().getColor(R.color.adda_black));
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
                }
            }
            listener.collapsed = true;
            activity.binding.toolbar.
                    setBackground(activity.getResources().getDrawable(R.color.app_bar_bg_color));
            if (activity.storeProduct != null)
                activity.setToolbarTitle(activity.storeProduct.getTitle());
            activity.isCollapsed = false;
        } else if (listener.collapsed) {
            listener.collapsed = false;
            activity.binding.toolbar.setBackground(activity.getResources().getDrawable(R.drawable.gradient_end_start));
            activity.setupToolbarStyle();
            activity.setToolbarTitle(" ");
            activity.isCollapsed = true;

        }
        activity.setupShareMenu(activity.optionsMenu);
    }
}
