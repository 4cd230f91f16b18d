/*
 * Takes the server response for a package that PackageFetcher did not find complete in the local
 * database, and applies it directly to the fragment that the fetcher holds. A missing data payload
 * or an error shows the fragment's empty state. Otherwise the package is applied, normalised,
 * saved locally when it counts as purchased, passed to the adapter, and the list is loaded. Each
 * path then completes the outer emitter if it is still live.
 */
package com.torvador.modules.videos.ui;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.observers.DisposableObserver;
import com.torvador.db.ContentDatabase;
import app.analytics.AnalyticsTracker;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;

import java.util.ArrayList;


public class PackageFetchObserver extends DisposableObserver<VideoFragment.ResponsePackageList> {
    public final PackageFetcher fetcher;
    public final ObservableEmitter<MyPackages> emitter;

    public PackageFetchObserver(PackageFetcher packageFetcher, ObservableEmitter<MyPackages> e) {
        this.fetcher = packageFetcher;
        this.emitter = e;
    }

    @Override
    public void onNext(VideoFragment.ResponsePackageList value) {
        if (value.data == null) {
            fetcher.fragment.showEmptyState();
        } else {
            fetcher.fragment.applyPackageData(value.data);
            ArrayList<MyPackages> list = new ArrayList<>();
            list.add(fetcher.fragment.packageData);
            VideoClassUtil.normalizePackages(list);
            // childAlreadyPurchased was just set by applyPackageData when the package has a
            // non-zero expiry date. Only in that case is the package written to the database, with
            // the write time reported.
            if (fetcher.fragment.childAlreadyPurchased) {
                long timeToInsert = System.currentTimeMillis();
                ContentDatabase.getInstance().savePackage(fetcher.fragment.packageData, true, true);
                AnalyticsTracker.trackResponseTime("VideoFragmentDBTime > insertMyPackageData", System.currentTimeMillis() - timeToInsert);
            }

            fetcher.fragment.adapter.setConfig(fetcher.packageId, fetcher.fragment.urlId, fetcher.fragment.isLiveClass, fetcher.fragment.isExpired, fetcher.fragment.childAlreadyPurchased, fetcher.fragment.packageData.getChapter());
            fetcher.fragment.loadData();
        }
        if (!emitter.isDisposed())
            emitter.onComplete();
    }

    @Override
    public void onComplete() {}

    @Override
    public void onError(Throwable e) {
        fetcher.fragment.showEmptyState();
        if (!emitter.isDisposed())
            emitter.onComplete();
    }
}
