/*
 * Supplies the package for VideoFragment.fetchVideoPackage on the io thread. It first reads the
 * package from the local database into fragment.packageData and emits it when it has a chapter.
 * Otherwise it arms the fragment's slow-loading timeout, requests the package from the server by
 * id, and passes the response to PackageFetchObserver, which updates the fragment itself.
 */
package com.torvador.modules.videos.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.torvador.app.MainApp;
import app.api.LiveClassesUrls;
import app.analytics.AnalyticsTracker;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.videos.pojos.MyPackages;




public class PackageFetcher implements ObservableOnSubscribe<MyPackages> {
    public final VideoFragment fragment;
    public final int packageId;

    public PackageFetcher(VideoFragment videoFreagment, int packageId) {
        this.fragment = videoFreagment;
        this.packageId = packageId;
    }

    @Override
    public void subscribe(ObservableEmitter<MyPackages> e) {
        long timeToFetchFromDb = System.currentTimeMillis();
        fragment.packageData = ContentDatabase.getInstance().getMyPackage(packageId, fragment.isLiveClass);
        AnalyticsTracker.trackResponseTime("VideoFragmentDBTime > getMyPackagesUsingId", System.currentTimeMillis() - timeToFetchFromDb);
        // A stored package without a chapter counts as missing, so it is fetched from the server
        // as well.
        if (fragment.packageData == null || fragment.packageData.getChapter() == null) {
            MainApp.getInstance().getHandler().postDelayed(fragment.timeoutRunnable, 5000);
            String packages_url = LiveClassesUrls.url + "/" + packageId;
            fragment.apiService.fetchVideoPackageById(packages_url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PackageFetchObserver(this,e));
        } else
            e.onNext(fragment.packageData);
        // This runs on both paths. In the network case the outer stream therefore completes just
        // after the request starts, and the network result never passes through it.
        if (!e.isDisposed())
            e.onComplete();

    }
}
