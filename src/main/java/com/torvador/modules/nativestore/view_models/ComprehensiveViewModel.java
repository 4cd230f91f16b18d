/*
 * View model that fetches one package by id and exposes the parsed reply as LiveData. The reply
 * nests PkgDataResponse, PkgDataBody and PkgResponse, the last holding per-type counts and lists
 * of PkgData for ebooks, live classes, tests and videos. getPackageData creates the LiveData if
 * needed, starts a request and returns it; the observer posts a ResultHolder with status 0 on
 * success, 3 for a null reply or other error, 4 for other IOException and 5 for timeouts and
 * socket errors. PkgData can be passed between Android components as a Parcelable.
 */
package com.torvador.modules.nativestore.view_models;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;

import app.api.endpoints.PackageUrls;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import app.resource.ResultHolder;

public class ComprehensiveViewModel extends ViewModel {

    /**
     * Null until getPackageData creates it; fetchPackageData should run only after that, since its
     * callbacks post to this field directly.
     */
    public MutableLiveData<ResultHolder<PkgDataResponse>> packageData;

    /**
     * Top envelope of the package reply; the body sits under the data key.
     */
    public class PkgDataResponse extends ResponseMetadata {
        @SerializedName("data")
        public PkgDataBody data;

        public PkgDataResponse() {
        }

        public PkgDataBody getData() {
            return this.data;
        }
    }

    public class PkgDataBody {
        @SerializedName("pkgResponse")
        public PkgResponse pkgResponse;

        public PkgDataBody() {
        }

        public PkgResponse getPkgResponse() {
            return this.pkgResponse;
        }
    }

    /**
     * Totals and package lists per content type as sent by the server; a key missing from the JSON
     * leaves its field at 0 or null.
     */
    public class PkgResponse {
        @SerializedName("ebooksCount")
        public int ebooksCount;
        @SerializedName("ebooksPkgs")
        public ArrayList<PkgData> ebooksPkgs;
        @SerializedName("liveClasses")
        public ArrayList<PkgData> liveClasses;
        @SerializedName("olcCount")
        public int olcCount;
        @SerializedName("testPkgs")
        public ArrayList<PkgData> testPkgs;
        @SerializedName("testSeriesCount")
        public int testSeriesCount;
        @SerializedName("videoPkgs")
        public ArrayList<PkgData> videoPkgs;
        @SerializedName("videosCount")
        public int videosCount;

        public PkgResponse() {
        }

        public int getEbooksCount() {
            return this.ebooksCount;
        }

        public ArrayList<PkgData> getEbooksPkgs() {
            return this.ebooksPkgs;
        }

        public ArrayList<PkgData> getLiveClasses() {
            return this.liveClasses;
        }

        public int getOlcCount() {
            return this.olcCount;
        }

        public ArrayList<PkgData> getTestPkgs() {
            return this.testPkgs;
        }

        public int getTestSeriesCount() {
            return this.testSeriesCount;
        }

        public ArrayList<PkgData> getVideoPkgs() {
            return this.videoPkgs;
        }

        public int getVideosCount() {
            return this.videosCount;
        }
    }

    public static class PkgData implements Parcelable {
        /**
         * Rebuilds items through the Parcel constructor, which must read fields in the order
         * writeToParcel writes them.
         */
        public static final Creator<PkgData> CREATOR = new Creator<PkgData>() {

            @Override // android.os.Parcelable.Creator
            public PkgData createFromParcel(Parcel parcel) {
                return new PkgData(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public PkgData[] newArray(int size) {
                return new PkgData[size];
            }
        };
        @SerializedName("desc")
        public String description;
        @SerializedName("ebooksCount")
        public int ebooksCount;
        @SerializedName("freeEbooksCount")
        public int freeEbooksCount;
        @SerializedName("freeOlcCount")
        public int freeOlcCount;
        @SerializedName("freeTestSeriesCount")
        public int freeTestSeriesCount;
        @SerializedName("freeVideosCount")
        public int freeVideosCount;
        @SerializedName("imgUrl")
        public String imageUrl;
        @SerializedName("olcCount")
        public int olcCount;
        @SerializedName("pkgId")
        public int pkgId;
        @SerializedName("testSeriesCount")
        public int testSeriesCount;
        @SerializedName("title")
        public String title;
        @SerializedName("videosCount")
        public int videosCount;

        /**
         * Reads in the exact order writeToParcel writes: image URL, title, id, description, then
         * seven counts. freeOlcCount is not in the parcel, so a rebuilt copy has it at 0.
         */
        public PkgData(Parcel parcel) {
            this.imageUrl = parcel.readString();
            this.title = parcel.readString();
            this.pkgId = parcel.readInt();
            this.description = parcel.readString();
            this.ebooksCount = parcel.readInt();
            this.videosCount = parcel.readInt();
            this.testSeriesCount = parcel.readInt();
            this.olcCount = parcel.readInt();
            this.freeVideosCount = parcel.readInt();
            this.freeTestSeriesCount = parcel.readInt();
            this.freeEbooksCount = parcel.readInt();
        }

        public int describeContents() {
            // The parcel holds no file descriptors, so 0.
            return 0;
        }

        public int getEbooksCount() {
            return this.ebooksCount;
        }

        public int getFreeOlcCount() {
            return this.freeOlcCount;
        }

        public int getFreeVideosCount() {
            return this.freeVideosCount;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public int getOlcCount() {
            return this.olcCount;
        }

        public int getPkgId() {
            return this.pkgId;
        }

        public int getTestSeriesCount() {
            return this.testSeriesCount;
        }

        public String getTitle() {
            return this.title;
        }

        public int getVideosCount() {
            return this.videosCount;
        }

        /**
         * A field added here must be read at the same position in the Parcel constructor, or every
         * later field shifts.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.imageUrl);
            parcel.writeString(this.title);
            parcel.writeInt(this.pkgId);
            parcel.writeString(this.description);
            parcel.writeInt(this.ebooksCount);
            parcel.writeInt(this.videosCount);
            parcel.writeInt(this.testSeriesCount);
            parcel.writeInt(this.olcCount);
            parcel.writeInt(this.freeVideosCount);
            parcel.writeInt(this.freeTestSeriesCount);
            parcel.writeInt(this.freeEbooksCount);
        }
    }
    public final void fetchPackageData(int packageId) {
        // The id is appended to the base URL, so id 42 adds 42 to its end.
        String packageUrl = PackageUrls.url + packageId;
        DisposableObserver<PkgDataResponse> observer = new DisposableObserver<PkgDataResponse>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
                ResultHolder resultHolder;
                // SocketException is a kind of IOException, so this first check classes it as 5
                // before the IOException check could give 4.
                if ((error instanceof TimeoutException) || (error instanceof SocketException)) {
                    resultHolder = new ResultHolder(null, 5);
                } else if (error instanceof IOException) {
                    resultHolder = new ResultHolder(null, 4);
                } else if (error instanceof SocketException) {
                    resultHolder = new ResultHolder(null, 4);
                } else {
                    resultHolder = new ResultHolder(null, 3);
                }
                MutableLiveData<ResultHolder<PkgDataResponse>> liveData = packageDataOf(ComprehensiveViewModel.this);
                liveData.postValue(resultHolder);
                // Each observer handles one reply, then disposes itself.
                dispose();
            }

            @Override
            public void onNext(PkgDataResponse pkgDataResponse) {
                ResultHolder resultHolder;
                if (pkgDataResponse != null) {
                    resultHolder = new ResultHolder(pkgDataResponse, 0);
                } else {
                    // A null reply is treated as a general error, status 3.
                    resultHolder = new ResultHolder(null, 3);
                }
                MutableLiveData<ResultHolder<PkgDataResponse>> liveData = packageDataOf(ComprehensiveViewModel.this);
                liveData.postValue(resultHolder);
                dispose();
            }
        };
        // Both subscription and observation run on the io scheduler, so the callbacks use
        // postValue, which hands the value to the main thread.
        MainApp.getInstance().getAppComponent().getMultiApi().getPackageData(packageUrl).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(observer);
    }

    /**
     * Static accessor the anonymous observer uses to reach packageData.
     */
    public static MutableLiveData packageDataOf(ComprehensiveViewModel comprehensiveViewModel) {
        return comprehensiveViewModel.packageData;
    }

    /**
     * Each call starts a new request but returns the same LiveData, so repeated calls post further
     * results to existing observers.
     */
    public LiveData<ResultHolder<PkgDataResponse>> getPackageData(int packageId) {
        if (this.packageData == null) {
            this.packageData = new MutableLiveData<>();
        }
        fetchPackageData(packageId);
        return this.packageData;
    }
}
