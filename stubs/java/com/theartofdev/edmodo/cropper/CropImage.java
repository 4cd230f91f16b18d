// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), which no
// registry here serves: only the members the app calls, written from its callers.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/** Starts the crop screen and reads its result. */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result the crop screen put in its data intent, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {
        private final Uri source;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public Intent getIntent(Context context) {
            // Puts the source URI straight into the intent with no options; the library wraps the
            // source and the crop options in a bundle extra.
            return new Intent(context, CropImageActivity.class).putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The crop outcome handed back in the result intent. */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {
        /**
         * Only the two URIs and the error's message cross the parcel, so the error comes back as a
         * plain Exception and loses its type; the library parcels the exception itself.
         */
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                Uri original = in.readParcelable(Uri.class.getClassLoader());
                Uri uri = in.readParcelable(Uri.class.getClassLoader());
                String error = in.readString();
                return new ActivityResult(original, uri, error != null ? new Exception(error) : null);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };

        public ActivityResult(Uri originalUri, Uri uri, Exception error) {
            super(originalUri, uri, error);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getOriginalUri(), flags);
            dest.writeParcelable(getUri(), flags);
            dest.writeString(getError() != null ? getError().getMessage() : null);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
