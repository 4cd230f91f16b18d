/*
 * Receives app bar offset changes for ProductDetailActivity and posts each one to the app bar's
 * message queue as an OffsetRunnable, which restyles the toolbar and shares the collapsed flag
 * with this listener.
 */
package com.torvador.modules.nativestore;

import com.google.android.material.appbar.AppBarLayout;

public class OffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {
	public boolean collapsed;
	final ProductDetailActivity activity;

	public OffsetChangeListener(ProductDetailActivity activity) {
		this.activity = activity;
		collapsed = false;
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		appBarLayout.post(new OffsetRunnable(this, appBarLayout, verticalOffset));
	}
}
