/*
 * Uploads one local image as a WorkManager job: Companion.enqueueUpload packs the topic fields
 * into input Data, createWork unpacks them into a TopicData, and uploadImages runs a three-stage
 * Single. The stages turn the topic's URL into a File, ask the injected MultiApiInterface for a
 * signed upload URL sized to that file, then PUT the file bytes to that URL with a new Retrofit
 * client. While bytes stream, the worker is the progress listener and republishes percentages
 * under the "doubt_upload_changed" event key. A 200 reply publishes a final event under the same
 * key and decrements the shared RequestCounter.
 */
package com.torvador.modules.doubt.workmanager;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import app.di.factory.MultiApiInterface;
import app.upload.FileUploadRequestBody;
import app.upload.UploadProgressListener;

import com.torvador.app.MainApp;
import com.torvador.modules.doubt.model.SignedUrlRequestModel;
import com.torvador.modules.timeline.model.TopicData;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import app.solvarex.RequestCounter;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Url;

public final class UploadImagesWorker extends RxWorker implements UploadProgressListener{

    /**
     * Created through the marker constructor, which only delegates to the no-argument one; callers
     * reach enqueueUpload through this instance.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Filled only by the inject call at the start of createWork, so it is null until then and
     * getApiRepository must not be used before createWork runs.
     */
    @Inject
    public MultiApiInterface apiRepository;

    public UploadImagesWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Single<Result> createWork() {
       // Injection has to come before uploadImages, whose second stage calls getApiRepository.
       MainApp.getInstance().getAppComponent().inject(this);
       Data inputData = this.getInputData();
            // Keys match those written by enqueueUpload; an absent is_doubt defaults to true,
            // which selects the doubt bucket, and an absent is_doubt_edit defaults to false.
            boolean isDoubt = inputData.getBoolean("is_doubt", true);
       TopicData data = new TopicData(inputData.getString("topic_id"));
       data.setLinkUrl(inputData.getString("topic_url"));
            data.setCategory(inputData.getString("upload_url"));
            data.setVisible(inputData.getBoolean("is_doubt_edit", false));
        return uploadImages(data, isDoubt);
    }

    public final Single<Result> uploadImages(TopicData data, boolean isDoubt) {
        // A URI with no path yields an empty path, so File gets "" rather than null; a null Uri
        // ends the chain with an error instead of a Result.
        return Single.<Pair<File, String>>create(emitter -> {
            Uri topicUrl = Uri.parse(data.getUrl());
            if (topicUrl != null) {
                // The category is sent as the first field of the signed-URL request in the next
                // stage.
                String type = data.getCategory();
                String path = topicUrl.getPath();
                if (path == null) {
                    path = "";
                }
                File file = new File(path);
                emitter.onSuccess(new Pair<>(file, type));
            } else {
                emitter.onError(new Throwable("Something went wrong!"));
            }

        }).flatMap(filePair -> {
            // The request carries the category, a bucket name chosen by isDoubt and the file size
            // in bytes; File.length() is 0 when the file does not exist. The boolean is true only
            // when the name has an extension: "/x/a.png" gives "png" and true, while "/x/a" gives
            // "" and false.
            return getApiRepository().generateAWSSignedUrl(new SignedUrlRequestModel(filePair.second,
                            isDoubt ? "DOUBT_BUCKET": "LCS_BUCKET", filePair.first.length()),
                    FilesKt.getExtension(filePair.first).length() > 0);
        }).map(signedUrlResponse -> {

            String s;
            // Assigning s inside the condition keeps each null check short-circuited, so any
            // missing layer of the response fails the work without throwing.
            if(signedUrlResponse.getData() != null
                    && signedUrlResponse.getData().getResponse() != null
                    && (s = signedUrlResponse.getData().getResponse().getSignedUrl()) != null){
                // The File is rebuilt from the same URL as in the first stage because only the
                // signed-URL response flows down the chain.
                String path = Uri.parse(data.getUrl()).getPath();
                String s1 = path;
                if (path == null) {
                    s1 = "";
                }
                File file = new File(s1);

                String extension = FilesKt.getExtension(file);
                // Maps the extension to a MIME subtype: "jpg" and "jpeg" both become "jpeg", "png"
                // stays, and anything else is used as is, so "a.jpg" gives "image/jpeg" and
                // "a.webp" gives "image/webp". The match is case-sensitive, so "a.JPG" gives
                // "image/JPG".
                extension = Intrinsics.areEqual(extension, "jpeg") || Intrinsics.areEqual(FilesKt.getExtension(file), "jpg") ? "jpeg" : Intrinsics.areEqual(FilesKt.getExtension(file), "png") ? "png" : FilesKt.getExtension(file);
                // This worker is passed as the UploadProgressListener, the interface whose
                // notifyUploadChanged below publishes percentages, together with the topic id.
                FileUploadRequestBody requestBodyImage = new FileUploadRequestBody(file,
                        "image/" +extension, this, data.getTopicId());
                // execute() is synchronous, so the PUT blocks the thread running this map stage;
                // an IOException from it errors the Single instead of returning failure().
                Response<Void> imageBodyResponse = ImageUploadClient.instance.createImageUploadApi()
                        .uploadImagesToS3(signedUrlResponse.getData().getResponse().getSignedUrl(), requestBodyImage).execute();
                // Only an exact 200 counts; any other 2xx code, such as 204, falls through to
                // failure().
                if (imageBodyResponse.isSuccessful() && imageBodyResponse.code() == HttpURLConnection.HTTP_OK) {
                    // The final event reuses the progress key, with 1010 in place of a percent and
                    // the topic's visibility flag in place of false.
                    MainApp.getInstance().getAppHelper().publish("doubt_upload_changed",
                            android.util.Pair.create(data.getTopicId(), new Pair<>(1010, data.isVisible())));
                    // The counter is decremented only on this success path.
                    RequestCounter.getInstance().decrement();
                    if (RequestCounter.getInstance().getCount() <= 0) {
                        Result success = Result.success();
                    }
                    return Result.success();
                } else {
                    return Result.failure();
                }
            } else {
                return Result.failure();
            }


            });
    }

    public final MultiApiInterface getApiRepository() {
        return apiRepository;
    }

    @Override
    public void notifyUploadChanged(int percent, String dataId) {
        // Each progress step is published with false as the second value of the inner pair.
        MainApp.getInstance().getAppHelper().publish("doubt_upload_changed",
                Pair.create(dataId, new Pair<>(percent, false)));
    }

    /**
     * Multipart POST in which each signing field is a separate named part, with the file part
     * last.
     */
    public interface FileUpload {
        @Multipart
        @POST
        Call<Void> uploadFileToS3(
                @Url String url,
                @Part("key") RequestBody key,
                @Part("x-amz-algorithm") RequestBody amzAlgorithm,
                @Part("x-amz-credential") RequestBody amzCredential,
                @Part("x-amz-date") RequestBody amzDate,
                @Part("x-amz-security-token") RequestBody securityToken,
                @Part("policy") RequestBody policy,
                @Part("x-amz-signature") RequestBody signature,
                @Part("file") RequestBody filePart
        );
    }

    public interface IImageUpload {
        @PUT
        Call<Void> uploadImagesToS3(
                @Url String url,
                @Body RequestBody imageBody
        );
    }

    public interface DTBfileUpload {
        @PUT
        Call<Void> uploadDTBFileToS3(
                @Url String url,
                @Body RequestBody imageBody
        );
    }

    public static final class FileUploadClient {
        public static final FileUploadClient instance = new FileUploadClient();

        public final OkHttpClient createHttpClient() {
            return (new OkHttpClient.Builder()).build();
        }

        public final FileUpload createFileUploadApi() {
            Object api = (new Retrofit.Builder()).baseUrl("https://amazonaws.com")
                    .client(createHttpClient())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build().create(FileUpload.class);
            return (FileUpload)api;
        }


    }

    public static final class DtbFileUploadClient {
        public static final DtbFileUploadClient instance = new DtbFileUploadClient();

        public final OkHttpClient createHttpClient() {
            return (new OkHttpClient.Builder()).build();
        }

        public final DTBfileUpload createDtbUploadApi() {
            Object api = (new Retrofit.Builder()).baseUrl("https://amazonaws.com")
                    .client(createHttpClient())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build().create(DTBfileUpload.class);
            return (DTBfileUpload)api;
        }
    }

    public static final class ImageUploadClient {
        public static final ImageUploadClient instance = new ImageUploadClient();

        public final OkHttpClient createHttpClient() {
            return (new OkHttpClient.Builder()).build();
        }

        /**
         * A new client is built on each upload, so nothing is pooled between jobs.
         */
        public final IImageUpload createImageUploadApi() {
            Object api = (new Retrofit.Builder()).baseUrl("https://amazonaws.com")
                    .client(createHttpClient())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build().create(IImageUpload.class);
            return (IImageUpload)api;
        }
    }

    public static final class Companion{
        public Companion() {
        }

        /**
         * The work runs only with a connected network. Under the unique name with APPEND_OR_REPLACE,
         * an enqueue while an earlier upload is still pending or running runs after it.
         */
        public final void enqueueUpload(String topicUrl, String topicId, String uploadUrl,
                                        boolean isDoubt, boolean isDoubtEdit) {
            Constraints constraint = (new Constraints.Builder()).setRequiredNetworkType(NetworkType.CONNECTED).build();
            Data.Builder builder = new Data.Builder();
            builder.putString("topic_url", topicUrl);
            builder.putString("topic_id", topicId);
            builder.putBoolean("is_doubt_edit", isDoubtEdit);
            builder.putString("upload_url", uploadUrl);
            builder.putBoolean("is_doubt", isDoubt);

            Data inputData = builder.build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadImagesWorker.class)
                    .addTag("UPLOAD_TO_S3_WORKER")
                    .setConstraints(constraint)
                    .setInputData(inputData)
                    .build();
            WorkManager.getInstance(MainApp.getInstance())
                    .beginUniqueWork("UPLOAD_TO_S3_WORKER", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
                    .enqueue();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

}
