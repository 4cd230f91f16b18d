/*
 * Lets a signed-in user edit their profile: reservation category and date of birth are saved
 * together through one update call, the phone number is verified by OTP, the password is changed
 * in a dialog, and the profile picture is replaced from the camera or the gallery.
 * loadSavedProfile fills the screen from shared preferences before setupCategorySpinner preselects
 * the saved category. The flags categoryValid and emailValid record whether the chosen category
 * and date of birth still equal the values held by MainApp. The two LiveData fields re-run the
 * save-button logic each time they are set. The picture flow runs a permission check, then the
 * chooser fragment, then a new intent carrying dptype that opens the camera or the gallery, then
 * an optional crop in onActivityResult, a local copy and decode, and finally a multipart upload
 * whose result refreshes the shown picture.
 */
package com.torvador.modules.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.binding.EditProfileBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.login.VerifyPhoneAfterLoginOTPDialogFragment;
import com.torvador.modules.login.model.MobileVerifyData;
import com.torvador.modules.login.model.PasswordResponse;
import com.torvador.modules.login.model.ResponseMobileVerify;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.core.content.PermissionChecker;

import app.analytics.AnalyticsTracker;
import app.base.Gated;
import app.comment.FullImageFragment;
import app.solvarex.MediaChooseFragment;
import app.model.meta.ContentMeta;

import doubt.util.DoubtUtils;


import com.google.gson.JsonObject;

import com.facebook.drawee.backends.pipeline.Fresco;

import onboarding.OtpRequestListener;

import observers.ResponseObserver;

import tooltip.ToolTipPopup;

import schedulers.IoScheduler;

import app.model.UserResponse;

import user.ProfileResponse;

import mainthread.MainThreadScheduler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditProfileActivity extends BaseActivity implements
        OtpRequestListener,
        View.OnClickListener,
        DatePickerDialog.OnDateSetListener{

    /**
     * Copy of the picked or captured image under torvador/Sent/, set in onActivityResult before
     * decodeSampledBitmap runs; decodeSampledBitmap writes its orientation-fixed PNG to this
     * field's file rather than to its own argument.
     */
    public File imageFile;
    /**
     * Path of the image being handled. createImageFile sets it for the camera and onNewIntent
     * clears it before the gallery opens. onActivityResult treats an empty value as a fresh
     * gallery pick that still has to be cropped.
     */
    public String imagePath;
    public EditProfileBinding binding;
    public APIInterface apiService;
    /**
     * Current spinner text. The save click turns the literal "Select Category" into a null request
     * value.
     */
    public String category;
    /**
     * Last saved or verified phone number; the mobile field is compared against it to choose
     * between the success icon and a new OTP request.
     */
    public String phone;
    /**
     * Each flag is true while the chosen value equals the one held by MainApp; emailValid tracks
     * the date of birth. Both start true, so an untouched screen keeps Save disabled.
     */
    public Boolean emailValid =true, categoryValid=true;

    /**
     * Observed in onCreate. Every setValue, even with an unchanged value, re-runs the matching
     * button method: true means "decide from the flags", false forces the button off.
     */
    public MutableLiveData<Boolean> emailValidState = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> categoryValidState = new MutableLiveData<>(false);
    /**
     * Shared by all three password fields of the dialog. Any edit clears the errors on all three
     * input layouts in dialogView, so an error disappears as soon as the user types again.
     */
    public final TextWatcher passwordTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Utils.clearInputErrorsIds(dialogView, R.id.current_pass_layout, R.id.new_pass_layout, R.id.confirm_new_pass_layout);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public ArrayAdapter<String> categoryAdapter;
    /**
     * Index 0 is the placeholder. Its literal text is matched in onClick and written back by
     * updateProfile when the server returns no category.
     */
    public static final String[] CATEGORIES = {"Select Category","General","EWS","OBC-non creamy layer","SC", "ST"};

    /**
     * Save is enabled only when isEnabled is true and at least one flag is false, meaning the
     * category or the date differs from the saved value. Example: after a new category is picked,
     * categoryValid is false and emailValid is true, so the button is enabled; when both flags are
     * true it is disabled.
     */
    private void updateSaveButtonState(Boolean isEnabled) {
        if (isEnabled) {
            if(categoryValid && emailValid) {
                binding.saveBtnLyt.setEnabled(false);
                binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_disable_bg);
            } else {
                binding.saveBtnLyt.setEnabled(true);
                binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_enable_bg);
            }
        } else {
            binding.saveBtnLyt.setEnabled(false);
            binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_disable_bg);
        }
    }

    /**
     * Makes the same decision as updateSaveButtonState but is driven by emailValidState. Because
     * both LiveData objects drive the same button, whichever one is set last decides its state.
     */
    private void updateDobSaveButtonState(Boolean isEnabled) {
        if (isEnabled) {
            if(emailValid && categoryValid) {
                binding.saveBtnLyt.setEnabled(false);
                binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_disable_bg);
            } else {
                binding.saveBtnLyt.setEnabled(true);
                binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_enable_bg);
            }
        } else {
            binding.saveBtnLyt.setEnabled(false);
            binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_disable_bg);
        }
    }

    /**
     * Registers this activity as the click handler for the date row, both tooltips and Save, then
     * fills the spinner. Must run after loadSavedProfile, which sets the category used for the
     * preselection.
     */
    public final void setupCategorySpinner(){
        binding.dobLyt.setOnClickListener(this);
        binding.dobTooltip.setOnClickListener(this);
        binding.categoryTooltip.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);

        categoryAdapter = new ArrayAdapter<>(this,R.layout.categoryspinneritem, CATEGORIES);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.categorySpinner.setAdapter(categoryAdapter);

        // Preselects the saved category by its text; getPosition returns the adapter index of the
        // entry with equal text.
        if (category != null && category != "") {
            int spinnerPosition = categoryAdapter.getPosition(category);
            binding.categorySpinner.setSelection(spinnerPosition);
        }

        // The listener is attached after the preselection. Each selection copies the item's text
        // into category and checks it against the saved value.
        binding.categorySpinner.setOnItemSelectedListener(categorySelectedListener);
    }

    public AdapterView.OnItemSelectedListener categorySelectedListener = new AdapterView.OnItemSelectedListener(){
        @Override
        public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
            // On selecting a spinner item
            category = adapter.getAdapter().getItem(position).toString();
            validateCategory(category);
        }
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * The order matters: injection runs before any view or network work, the binding must exist
     * before loadSavedProfile writes into its views, and the spinner needs the category that
     * loadSavedProfile sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.getInstance().getAppComponent().inject(this);

        binding = EditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setBackgroundDrawableResource(R.color.app_bar_bg_color);

        loadSavedProfile();

        setupCategorySpinner();

        binding.closeIcon.setOnClickListener(this::onBackClick);
        binding.verify.setOnClickListener(this::onPhoneVerifyClick);
        binding.successIcon.setOnClickListener(this::onPhoneChangeClick);
        binding.change.setOnClickListener(this::onPasswordClick);
        binding.editThumb.setOnClickListener(this::onPhotoClick);
        binding.accountHolderPicture.setOnClickListener(this::onHelpClick);
        binding.editTextMobileNumber.setOnTouchListener(this::onPhoneTouch);

        // Both LiveData objects start false, so once the activity starts the observers receive
        // false and Save begins disabled.
        categoryValidState.observe(this,this::updateSaveButtonState);
        emailValidState.observe(this,this::updateDobSaveButtonState);
    }

    private void onBackClick(View view) {
        // Handle back arrow click
        goBack();
    }

    private void onPhoneVerifyClick(View view) {
        // Handle phone verification layout click
        verifyPhoneOnFocusLost();
    }

    private void onPhoneChangeClick(View view) {
        // Handle success icon click
        verifyPhoneOnFocusLost();
    }

    private void onPasswordClick(View view) {
        // Handle password change layout click
        showChangePasswordDialog();
    }

    private void onPhotoClick(View view) {
        // Handle photo editing click
        checkPermissionsAndPickImage();
    }

    private void onHelpClick(View view) {
        // Handle profile picture click
        openSavedFragment();
    }

    /**
     * Returns false from onPhoneFieldTouch, so the touch is not consumed and the EditText still
     * places the cursor and opens the keyboard.
     */
    private boolean onPhoneTouch(View view, MotionEvent event) {
        // Handle touch on the phone input field
        return onPhoneFieldTouch(view, event);
    }

    /**
     * Adds the chooser over the screen in activity_container without a back stack entry.
     * commitAllowingStateLoss lets the commit run even after the activity state has been saved.
     */
    public final void showImageChooser() {
        binding.appBarLayout.setElevation(0.0f);
        Fragment fragment = MediaChooseFragment.newInstance(3, null, null);
        getSupportFragmentManager().beginTransaction().add(R.id.activity_container, fragment).commitAllowingStateLoss();
    }

    public void goBack() {
        finish();
    }

    /**
     * The chooser opens only when both camera and storage write permissions are already granted;
     * otherwise Dexter asks for both.
     */
    public void checkPermissionsAndPickImage() {
        int permissionState = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permissionState == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            showImageChooser();
        } else {
            requestCameraPermissions();
        }
    }

    /**
     * Used as the request code by both openCamera and openGallery. onActivityResult tells the two
     * apart by whether imagePath is empty, not by this code.
     */
    public final int cameraRequestCode = 101;

    /**
     * The chooser opens only if every requested permission is granted. A partial grant or a denial
     * ends silently. When a rationale would be due, the request goes on without showing one.
     */
    public final void requestCameraPermissions() {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                if (report.areAllPermissionsGranted()) {
                    showImageChooser();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // continue the permission request
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Needs an app that handles image capture. createImageFile also sets imagePath. The camera is
     * told through EXTRA_OUTPUT to write to that file, so onActivityResult reads the picture from
     * imagePath. Any exception, including one from createImageFile, is swallowed and no camera
     * opens.
     */
    public final void openCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                //Create a file to store the image
                File photoFile = createImageFile();
                if (photoFile != null) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(cameraIntent, cameraRequestCode);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns without copying when the source does not exist, in which case the destination is
     * never created. Otherwise the whole source is copied in one transferFrom call and overwrites
     * the destination.
     */
    public final void copyFile(File fromFile, File toFile) throws IOException {
        if (!fromFile.exists()) {
            return;
        }

        FileChannel source = null;
        FileChannel destination = null;
        source = new FileInputStream(fromFile).getChannel();
        destination = new FileOutputStream(toFile).getChannel();
        if (destination != null && source != null) {
            destination.transferFrom(source, 0, source.size());

        }
        if (source != null) {
            source.close();
        }
        if (destination != null) {
            destination.close();
        }

    }

    /**
     * Resolves a document Uri to a file path through MediaStore. Example: a document id of
     * "image:42" is split at the colon and row "42" is queried for its DATA column. A query with
     * no row yields "". Any exception, such as a Uri that is not a document or an id without a
     * colon, falls back to the Uri's string form.
     */
    public String getFilePathFromUri(Uri selectedFile) {
        String path = selectedFile.toString();

        Cursor cursor = null;
        try {
            String wholeID = DocumentsContract.getDocumentId(selectedFile);

            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Images.Media.DATA};

            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            cursor = getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            } else {
                path = "";
            }
            cursor.close();
        } catch (Exception e) {
            path = selectedFile.toString();
        }
        return path;
    }

    /**
     * Creates an empty timestamped PNG under the external-storage folder torvador/Sent/ and
     * records its absolute path in imagePath, which onActivityResult later reads. Failures of
     * mkdirs and createNewFile are ignored.
     */
    public final File createImageFile() throws Exception {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File file;
        String path = Environment.getExternalStorageDirectory() + "/torvador/Sent/";
        new File(path).mkdirs();
        String filePath = path + "IMAGE_" + System.currentTimeMillis() + ".png";
        file = new File(filePath);
        try {
            file.createNewFile();
        } catch (Exception e) {
        }
        imagePath = file.getAbsolutePath();
        return file;
    }

    /**
     * Decodes file at a power-of-two reduction, rotates the result according to the image at
     * imagePath, and saves it as PNG into the imageFile field. onActivityResult treats a null
     * result as failure and retries with the source file.
     */
    public final Bitmap decodeSampledBitmap(File file) {

        Bitmap new_bitmap = null;
        int scale = 1;
        BitmapFactory.Options o = new BitmapFactory.Options();
        // This first pass reads only the width and height into o, without allocating pixels.
        o.inJustDecodeBounds = true;

        try {
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Images whose longer side is at most 999 px keep scale 1. Otherwise scale is 2 raised to
        // ceil(log2(longer side / 999)). Example: 4000 px gives log2(4.004) ≈ 2.001, then ceil
        // gives 3, so scale is 8 and the result is 500 px. 1500 px gives ceil(0.586) = 1, so scale
        // is 2 and the result is 750 px.
        int IMAGE_MAX_SIZE = 999;
        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
            scale =
                    (int) Math
                            .pow(
                                    2,
                                    (int) Math
                                            .ceil(
                                                    Math
                                                            .log(
                                                                    (double) IMAGE_MAX_SIZE
                                                                            / (double) Math
                                                                            .max(
                                                                                    o
                                                                                            .outHeight,
                                                                                    o
                                                                                            .outWidth))
                                                            / Math
                                                            .log(0.5)));
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = scale;
        // Called with a null bitmap; its result is replaced by the decode below unless opening the
        // file fails.
        Bitmap imageBitmap = DoubtUtils.fixImageOrientation(
                new_bitmap,
                imagePath);

        try {
            FileInputStream inputStream = new FileInputStream(file);
            imageBitmap =
                    BitmapFactory.decodeStream(inputStream, null, opts);
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The rotation is taken from imagePath, the original picked or cropped file, not from
            // the file argument, and the output goes to the imageFile field.
            imageBitmap = DoubtUtils.fixImageOrientation(imageBitmap, imagePath);
            FileOutputStream fos = new FileOutputStream(imageFile);
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageBitmap;
    }

    /**
     * Handles results from the camera, the gallery chooser and the crop screen. A gallery pick is
     * sent on to the crop screen and returns early. A camera capture or a crop result goes on to
     * the copy, decode and upload steps below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled camera, gallery or crop result ends here. The gallery shares
            // cameraRequestCode, so the first test covers it too.
            if ((requestCode == cameraRequestCode && resultCode == RESULT_CANCELED)
                    || (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
                    && resultCode == RESULT_CANCELED)) {
                return;
            }
            // This branch is taken only for a gallery pick, because onNewIntent clears imagePath
            // before the gallery opens. The resolved path is kept as a fallback while the crop
            // screen runs.
            if (TextUtils.isEmpty(imagePath) && data != null && data.getData() != null) {
                Uri selectedImageUri = data.getData();
                imagePath = getFilePathFromUri(data.getData());
                CropImage.activity(selectedImageUri)
                        .start(EditProfileActivity.this);
                return;
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                // imagePath takes the path from result.getUri() only on RESULT_OK. On any other
                // crop result it keeps the path resolved from the picked Uri, and that file is
                // uploaded.
                if (resultCode == RESULT_OK) {
                    imagePath = result.getUri().getPath();
                }
            }
            // file is the source image (camera output, cropped file or resolved gallery path); the
            // copy made below goes to a fresh timestamped name.
            File file = new File(imagePath);
            String path = Environment.getExternalStorageDirectory() + "/torvador/Sent/"
                    + "IMAGE_" +
                    System.currentTimeMillis() + ".png";
            // This local shadows the field and is then stored into it, because decodeSampledBitmap
            // writes its PNG to the field.
            File imageFile = new File(path);
            this.imageFile = imageFile;
            try {
                copyFile(file, imageFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The copy is decoded first. If that yields null, for example because copyFile found
            // no source, decoding is retried on the source file.
            Bitmap bitmap = decodeSampledBitmap(imageFile);
            if (bitmap == null) {
                bitmap = decodeSampledBitmap(file);
            }
            // The multipart body carries the source file's bytes. If bitmap is null, the compress
            // call inside the upload throws, RxJava turns that into onError, and the user sees the
            // error toast.
            uploadProfilePic(bitmap, file);
            // Shown after the call is made. The upload result is delivered later on the main
            // thread, and that is where the bar is hidden again.
            binding.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current profile picture full screen over the activity. It does nothing when no
     * picture URL is stored.
     */
    public void openSavedFragment() {
        String profileImgPath = MainApp.getInstance().getProfilePicUrl();
        if (!TextUtils.isEmpty(profileImgPath)) {
            binding.appBarLayout.setElevation(0.0f);
            Fragment fragment = FullImageFragment.newInstance(
                    profileImgPath,
                    0);
            getSupportFragmentManager().beginTransaction().add(R.id.activity_container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments are checked from the last added to the first. The first visible Gated fragment
        // whose canProceed returns true consumes the back press. One returning false does not stop
        // the search. If none consumes it, the activity handles back normally.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (int count = fragments.size() - 1; count >= 0; --count) {
                Fragment fragment = fragments.get(count);
                if (fragment != null && fragment.isVisible()
                        && (fragment instanceof Gated)) {
                    if (((Gated) fragment).canProceed()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }

    // Category Tooltip is displayed , on Clicking of category 'i' information icon
    @SuppressLint("InflateParams")
    public final void showCategoryTooltip() {
        // Both tooltips inflate the same layout without a parent and differ only in the anchor
        // view and the text resource.
        final View view = getLayoutInflater().inflate(
                R.layout.profile_tooltip_basic_layout, null, false);

        ToolTipPopup popup = new ToolTipPopup(
                this,
                view,
                binding.categoryTooltip,
                R.string.categoryToolTip,
                Gravity.END,
                null,
                R.dimen.dp_200);
        popup.show();

    }

    // DOB Tooltip is displayed , on Clicking of DOB 'i' information icon
    @SuppressLint("InflateParams")
    public final void showDobTooltip() {
        final View view = getLayoutInflater().inflate(
                R.layout.profile_tooltip_basic_layout, null, false);

        ToolTipPopup popup = new ToolTipPopup(
                this,
                view,
                binding.dobTooltip,
                R.string.dobToolTip,
                Gravity.END,
                null,
                R.dimen.dp_200);
        popup.show();

    }

    // Opens the system chooser for picking an image
    public final void openGallery() {
        // Results come back under cameraRequestCode; onNewIntent clears imagePath first, so
        // onActivityResult sends the pick to the crop screen.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Item"), cameraRequestCode);
    }

    // Shows an error toast with the given message
    public final void showErrorToast(String message) {
        ToastHelper.showContextToast(MainApp.getInstance().getApplicationContext(),
                message, ToastType.ERROR);
    }

    /**
     * Makes the field non-focusable again; onPhoneFieldTouch restores focus on the next touch. An
     * OTP is requested only when no phone is saved or the entered number differs from phone, so
     * tapping the icon next to an unchanged verified number does nothing.
     */
    public void verifyPhoneOnFocusLost() {
        binding.editTextMobileNumber.setFocusable(false);
        boolean firstTimeVerification = TextUtils.isEmpty(phone) ? true : false;
        if (firstTimeVerification
                || !binding.editTextMobileNumber.getText().toString().equals(phone))// if mobile number has changed, request verification
        {
            onMobileSubmitted(binding.editTextMobileNumber.getText().toString(), false, true);
        }
    }

    @Override
    public void onOtpRequested(final String mobileNumber, String uuid, String otpCode, boolean showError) {
        if (showError)
            showProgressDialogRes(R.string.please_wait, false);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone", mobileNumber);
        requestParams.addProperty("uuid", uuid);
        requestParams.addProperty("otp", otpCode);
        apiService.requestVerifyPhoneAfterLoginOTPVerificationApi(requestParams)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<ResponseMetadata>() {

                    @Override
                    public void onNext(ResponseMetadata metadata) {
                        if (metadata != null) {
                            if (metadata.isSuccess()) {
                                MainApp.getInstance().getAppHelper().sendEvent("otp_verify_complete", null);
                                MainApp.getInstance().setUserPhone(mobileNumber);
                                MainApp.getInstance().setPhoneVerified(true);

                                updatePhoneVerifiedState(true);
                                MainApp.getInstance().setUserAttribute("USER_ATTRIBUTE_USER_MOBILE", mobileNumber);
                                AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_verified");
                                phone = mobileNumber;// store the verified phone number, so a later change can be detected

                            } else {
                                if (showError)  // show error message is true, then show error message otherwise not
                                    ToastHelper.showToast(getSelf(),
                                            metadata.responseMessage,
                                            ToastType.ERROR);
                                MainApp.getInstance().getAppHelper().sendEvent("otp_verify_failed", metadata.responseMessage);
                                AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_unverified");
                            }
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showError)
                            app.extensions.ToastHelper.INSTANCE
                                    .showToast(getApplicationContext(), e.getMessage());
                        dismissProgressDialog();

                        AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_unverified");
                        MainApp.getInstance().getAppHelper().sendEvent("otp_verify_failed", e.getMessage());
                        AnalyticsTracker.saveStringPreference("is_mobile_verified", "mobile_unverified");
                    }
                });
    }

    // Shows either the verified icon or the verify button for the phone number
    public final void updatePhoneVerifiedState(final boolean showSuccess) {
        binding.verify.setVisibility(View.VISIBLE);
        if (showSuccess) {
            binding.verifyNumber.setVisibility(View.GONE);
            binding.successIcon.setVisibility(View.VISIBLE);
        } else {
            binding.verifyNumber.setVisibility(View.VISIBLE);
            binding.successIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMobileSubmitted(final String phone, boolean fromLogin, boolean showError) {
        if (showError) {
            showProgressDialogRes(R.string.otp_sending, false);
        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone", phone);
        requestParams.addProperty("email", MainApp.getInstance().getUserEmail());
        apiService.requestVerifyPhoneAfterLoginApi(requestParams)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<ResponseMobileVerify>() {

                    @Override
                    public void onNext(ResponseMobileVerify mobileVerify) {
                        if (mobileVerify != null) {
                            if (mobileVerify.isSuccess()) {
                                MobileVerifyData data = mobileVerify.getData();
                                String uuid = data.getUuid();
                                MainApp.getInstance().getAppHelper().sendEvent("otp_send_complete",
                                        new ContentMeta(data.getUuid(),
                                                data.getSenderList(),
                                                data.getTemplate()));
                                if (!fromLogin
                                        && isResumed()
                                        && MainApp.getInstance().isLoggedIn()) {
                                    VerifyPhoneAfterLoginOTPDialogFragment fragment = VerifyPhoneAfterLoginOTPDialogFragment.Companion
                                            .newInstanceWithArgs(phone,
                                                    uuid,
                                                    data.getSenderList(),
                                                    data.getTemplate());
                                    showDialogFragment(fragment, "otpDialog");
                                }
                            } else {
                                if (showError)
                                    ToastHelper.showToast(getSelf(),
                                            mobileVerify.responseMessage,
                                            ToastType.ERROR);

                                MainApp.getInstance().getAppHelper().sendEvent("otp_send_failed",
                                        mobileVerify.responseMessage);
                            }
                        }

                        // Reached for a success, a failure and a null response alike, so the
                        // progress dialog never stays up after onNext.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        app.extensions.ToastHelper.INSTANCE.showToast(EditProfileActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Lets the field take focus again after verifyPhoneOnFocusLost made it non-focusable. Returns
     * false so the touch still reaches the EditText.
     */
    public boolean onPhoneFieldTouch(View view, MotionEvent event) {

        binding.editTextMobileNumber.setFocusable(true);
        binding.editTextMobileNumber.requestFocusFromTouch();
        return false;
    }

    // Change password dialog
    public View dialogView;
    public AlertDialog passwordDialog;
    public EditText currentPassEdit;
    public EditText newPassEdit;
    public EditText confirmPassEdit;

    /**
     * A new dialog is built only when none exists or the last one is no longer showing, so
     * repeated taps while it is open do nothing. Update and the Enter key on the confirm field
     * both run submitPasswordChange.
     */
    public void showChangePasswordDialog() {
        if (passwordDialog == null || !passwordDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            dialogView = getLayoutInflater().inflate(R.layout.password_change_dialog, null);

            currentPassEdit = dialogView.findViewById(R.id.current_pass);
            newPassEdit = dialogView.findViewById(R.id.new_pass);
            ImageView closeImg = dialogView.findViewById(R.id.cross);
            confirmPassEdit = dialogView.findViewById(R.id.confirm_new_pass);
            LinearLayout update = dialogView.findViewById(R.id.update);

            currentPassEdit.addTextChangedListener(passwordTextWatcher);
            newPassEdit.addTextChangedListener(passwordTextWatcher);
            confirmPassEdit.addTextChangedListener(passwordTextWatcher);

            builder.setView(dialogView);
            passwordDialog = builder.create();
            passwordDialog.show();
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitPasswordChange();

                }
            });
            confirmPassEdit.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning true consumes the Enter key, so it does not insert a line or move
                    // focus.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        submitPasswordChange();

                        return true;
                    }
                    return false;
                }
            });

            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    passwordDialog.dismiss();
                }
            });
        }
    }

    /**
     * dptype 1 clears imagePath and opens the gallery. Any other value, including missing extras
     * that leave dpType at 0, opens the camera.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int dpType = 0;
        if (intent.getExtras() != null) {
            dpType = intent.getExtras().getInt("dptype", 0);
        }
        if (dpType == 1) {
            imagePath = "";
            EditProfileActivity.this.openGallery();
        } else {
            openCamera();
        }
    }

    // Validates the password fields before calling the change password API
    public final void submitPasswordChange() {
        if (TextUtils.isEmpty(currentPassEdit.getText().toString())) {
            Utils.setInputErrorRes(dialogView, R.id.current_pass_layout, R.string.error_msg_password_cant_be_empty);
        } else if (TextUtils.isEmpty(newPassEdit.getText().toString())) {
            Utils.setInputErrorRes(dialogView, R.id.new_pass_layout, R.string.error_msg_password_cant_be_empty);
        } else if (TextUtils.isEmpty(confirmPassEdit.getText().toString())) {
            Utils.setInputErrorRes(dialogView, R.id.confirm_new_pass_layout, R.string.error_msg_password_cant_be_empty);
        } else if (!newPassEdit.getText().toString().equals(confirmPassEdit.getText().toString())
                && !TextUtils.isEmpty(confirmPassEdit.getText().toString())) {
            Utils.setInputErrorRes(dialogView, R.id.confirm_new_pass_layout, R.string.passwords_do_not_match);
        } else if (newPassEdit.getText().toString().length() < 4 || confirmPassEdit.getText().toString().length() < 4) {
            Utils.setInputErrorRes(dialogView, R.id.new_pass_layout, R.string.please_enter_at_least_4_har);
        } else
            changePassword(phone, false, true);
    }


    // Load UI using the values stored in shared preference
    public void loadSavedProfile() {
        // The keys category, dateOfBirth, cpuseremail, cpusername and cpuserphone are read here.
        // An empty category or date also resets MainApp's copy to "", which validateCategory and
        // updateEmailValidity compare against.
        SharedPreferences preferences = MainApp.getInstance().getPreferences();
        String categoryStr = preferences.getString("category", null);
        String dateOfBirth = preferences.getString("dateOfBirth",null);
        if (categoryStr != null && !categoryStr.equals("")){
            category = categoryStr;
        } else {
            // With no saved category, the placeholder string resource becomes the current
            // category, and validateCategory's empty-saved branch treats it as unchanged.
            category = getString(R.string.select_category);
            MainApp.getInstance().setCategory("");
        }

        if (dateOfBirth != null && !dateOfBirth.equals("")){
            binding.editTextDOB.setText(dateOfBirth);
            // Fills dobYear, dobMonth and dobDay so the date picker opens on the saved date.
            parseDateOfBirth(dateOfBirth);
        } else {
            binding.editTextDOB.setText(getString(R.string.year_hint));
            // A null dob makes the date row open the picker on today's date.
            dob = null;
            MainApp.getInstance().setDateOfBirth("");
        }

        binding.accountHolderEmail.setText(preferences.getString("cpuseremail", null));
        binding.accountHolderName.setText(preferences.getString("cpusername", null));
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), binding.accountHolderPicture,8);

        phone = preferences.getString("cpuserphone", null);

        if (TextUtils.isEmpty(phone))// no phone number saved
        {
            binding.verify.setVisibility(View.GONE);  // Verify Layout Gone
        } else {
            // The number is set before the watcher below is attached, so filling the field here
            // does not trigger it. A saved number starts with the success icon.
            binding.editTextMobileNumber.setText(phone);  // Set Mobile Number
            binding.verify.setVisibility(View.VISIBLE);  // Verify Layout Visible
            binding.successIcon.setVisibility(View.VISIBLE);
            binding.verifyNumber.setVisibility(View.GONE);
        }
        binding.editTextMobileNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fewer than 10 characters hides the verify area. With 10 or more, a field with no
                // saved phone shows the verify button. Otherwise the success icon appears only
                // when the text equals phone exactly, so changing one digit shows the verify
                // button.
                if (TextUtils.isEmpty(charSequence.toString()) || charSequence.toString().length() < 10) {
                    binding.verify.setVisibility(View.GONE);  // Verify Layout Gone
                    return;
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        updatePhoneVerifiedState(false);
                    } else {
                        boolean isVerified = phone.equals(charSequence.toString());
                        updatePhoneVerifiedState(isVerified);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Sends the current and new password to the change password API
    public void changePassword(final String mobile, final boolean skipOtpTrigger, boolean showError) {

        showProgressDialogRes(R.string.changing_password, false);

        apiService.changePasswordV2(currentPassEdit.getText().toString(), newPassEdit.getText().toString())
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<PasswordResponse>() {

                    @Override
                    public void onNext(PasswordResponse passwordResponse) {

                        dismissProgressDialog();
                        if (passwordResponse.success) {
                            passwordDialog.dismiss();
                            if (passwordResponse.getUserData() != null) {
                                if (!TextUtils.isEmpty(passwordResponse.getUserData().jwtToken)) {
                                    MainApp.getInstance().saveString("cptoken",
                                            passwordResponse.getUserData().jwtToken);
                                }
                            }

                            ToastHelper.showToastRes(EditProfileActivity.this, R.string.password_changed_successfully,
                                    ToastType.SUCCESS);
                        } else {
                            Utils.setInputErrorRes(dialogView,
                                    R.id.new_pass_layout, R.string.new_password_cannot_be_same);
                        }

                    }

                    @Override

                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        dismissProgressDialog();
                        if (error instanceof SocketException) {
                            ToastHelper.showToast(EditProfileActivity.this, getResources().getString(R.string.internet_is_not_connected),
                                    ToastType.ERROR);
                        } else {
                            Utils.setInputErrorRes(dialogView,
                                    R.id.current_pass_layout, R.string.current_password_does_not_match);
                        }
                    }

                });
    }

    // Parsing the Date of Birth
    public int dobYear;
    public int dobMonth;
    public int dobDay;
    public String dob;

    /**
     * Expects yyyy-MM-dd. The month is stored zero-based to match Calendar and DatePickerDialog;
     * for example a month field of 03 gives dobMonth 2. On a parse failure the date fields and dob
     * keep their previous values.
     */
    public void parseDateOfBirth(String dobText) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parsedDate = sdf.parse(dobText);
            CharSequence day = DateFormat.format("dd", parsedDate);
            CharSequence month = DateFormat.format("MM", parsedDate);
            CharSequence year = DateFormat.format("yyyy", parsedDate);
            dobYear = Integer.parseInt(String.valueOf(year));
            dobDay = Integer.parseInt(String.valueOf(day));
            dobMonth = Integer.parseInt(String.valueOf(month)) - 1;
            dob = dobText;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // Called after a date of birth is picked
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        dobYear = year;
        dobMonth = month;
        dobDay = day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String selectedDate = sdf.format(calendar.getTime());
        updateEmailValidity(selectedDate);
        dob = selectedDate;
        // selectedDate -> year-month-day
        binding.editTextDOB.setText(selectedDate);
    }

    /**
     * A null saved category leaves all state unchanged. An empty saved category counts as matching
     * only the placeholder. Any other mismatch marks a pending change and calls
     * categoryValidState.setValue(true).
     */
    public void validateCategory(String category){
        String serverCategory = MainApp.getInstance().getCategory();
        // Compare the saved category with the one selected in the spinner
        if (serverCategory !=null) {
            if (serverCategory.equals(category)) {
                categoryValid = true;
                // Setting the current value again re-delivers it to the observer, so
                // updateSaveButtonState re-runs with categoryValid now true. A false value leaves
                // the button forced off.
                if (categoryValidState.getValue() != null) {
                    if (categoryValidState.getValue()) {
                        categoryValidState.setValue(true);
                    } else {
                        categoryValidState.setValue(false);
                    }
                }
            } else {
                // An empty saved category counts as unchanged only when the selection equals the
                // select_category string resource.
                if (serverCategory.isEmpty() && category.equals(Utils.getStringRes(R.string.select_category))) {
                    categoryValid = true;
                    if (categoryValidState.getValue() != null) {
                        if (categoryValidState.getValue()) {
                            categoryValidState.setValue(true);
                        } else {
                            categoryValidState.setValue(false);
                        }
                    }
                } else {
                    categoryValid = false;
                    categoryValidState.setValue(true);

                }
            }
        }
    }

    /**
     * A null saved date leaves the flag and button untouched. Otherwise emailValid records whether
     * the picked date equals the saved one, and the LiveData is always set to true, so
     * updateDobSaveButtonState decides from both flags.
     */
    public void updateEmailValidity(String selectedDate){
        String serverDob = MainApp.getInstance().getDateOfBirth();
        // Compare the saved date of birth with the picked one
        if (serverDob !=null) {
            if (selectedDate.equals(serverDob)) {
                // picked and saved date are the same
                emailValid = true;
                emailValidState.setValue(true);
            } else {
                emailValid = false;
                emailValidState.setValue(true);

            }
        }
    }

    // used to update the profile, on clicking to save button...
    public final void updateProfile(final String dateOfBirth, final String category){
        showProgressDialogRes(R.string.please_wait, false);
        binding.saveBtnLyt.setEnabled(false);
        binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_disable_bg);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("category", category);
        requestParams.addProperty("dateOfBirth", dateOfBirth);
        apiService.updateProfileData (requestParams)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<ProfileResponse>() {

                    @Override
                    public void onNext(ProfileResponse profileEntry) {
                        dismissProgressDialog();
                        // Both LiveData objects set to false force Save off, and both flags become
                        // true. The server response becomes the new saved state, so later picks
                        // are compared against it.
                        emailValidState.setValue(false);
                        categoryValidState.setValue(false);
                        emailValid = categoryValid = true;
                        binding.saveBtnLyt.setEnabled(false);
                        binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_disable_bg);

                        // Store the category values in the global variable and  shared preference
                        MainApp.getInstance().setUserAttribute("Reservation_category",
                                profileEntry.getData().getCategory());
                        MainApp.getInstance().setDateAttribute("DOB",
                                profileEntry.getData().getDateOfBirth());
                        ToastHelper.showToast(EditProfileActivity.this,
                                "Profile successfully updated",
                                ToastType.SUCCESS);

                        // An empty returned date shows the hint again and clears dob, matching
                        // what loadSavedProfile does when nothing is saved.
                        if (profileEntry.getData().getDateOfBirth() != null && !profileEntry.getData().getDateOfBirth().isEmpty()) {
                            binding.editTextDOB.setText(profileEntry.getData().getDateOfBirth().toString());
                            parseDateOfBirth(profileEntry.getData().getDateOfBirth().toString());
                            MainApp.getInstance().setDateOfBirth(profileEntry.getData().getDateOfBirth());
                        } else {
                            binding.editTextDOB.setText(getString(R.string.year_hint));
                            dob = null;
                            MainApp.getInstance().setDateOfBirth("");
                        }

                        if (profileEntry.getData().getCategory() != null && !profileEntry.getData().getCategory().equals("")) {
                            EditProfileActivity.this.category = profileEntry.getData().getCategory();
                            MainApp.getInstance().setCategory(profileEntry.getData().getCategory());
                        } else {
                            // The literal matches CATEGORIES[0], so the save click sends null for
                            // it again.
                            EditProfileActivity.this.category = "Select Category";
                            MainApp.getInstance().setCategory("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorToast(getString(R.string.something_went_wrong));
                        binding.saveBtnLyt.setEnabled(true);
                        binding.saveBtnLyt.setBackgroundResource(R.drawable.savebtn_enable_bg);
                        dismissProgressDialog();
                    }


                });

    }

    // Uploads the picked profile picture and refreshes the shown picture
    public final void uploadProfilePic(Bitmap bitmap, File file) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                if (file != null) {
                    MediaType mediaType = MediaType.parse("image/jpeg");
                    if (mediaType != null) {
                        MultipartBody.Part part = MultipartBody.Part.createFormData("profilePic", file.getName(),
                                RequestBody.create(file, mediaType));
                        apiService.updateProfilePic(part)
                                .observeOn(MainThreadScheduler.get())
                                .subscribe(new ResponseObserver<UserResponse>() {
                                    @Override
                                    public void onNext(UserResponse response) {
                                        if (response != null && response.getUser() != null
                                                && !TextUtils.isEmpty(response.getUser().profilePicUrl)) {
                                            Fresco.getImagePipeline()
                                                    .evictFromCache(Uri.parse(response.getUser().profilePicUrl));
                                            MainApp.getInstance().saveString("cpuserprofilepic",
                                                    response.getUser().profilePicUrl);
                                            MainApp.getInstance().saveLong("pic_v", System.currentTimeMillis());
                                            MainApp.getInstance().getAppHelper().sendEvent("profile_pic_updated", null);
                                            emitter.onNext(Boolean.TRUE);
                                        } else {
                                            emitter.onNext(Boolean.FALSE);
                                        }
                                        if (!emitter.isDisposed()) {
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emitter.onNext(Boolean.FALSE);
                                        if (!emitter.isDisposed()) {
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }
            }
        }).subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean uploaded) {
                        // The upload can finish after the activity is gone; touching binding then
                        // is avoided by this early return.
                        if (EditProfileActivity.this.isDestroyed()) {
                            return;
                        }
                        if (uploaded) {
                            ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), binding.accountHolderPicture, 8);
                            ToastHelper.showToast(EditProfileActivity.this,
                                    "Profile picture successfully changed",
                                    ToastType.SUCCESS);
                        } else {
                            ToastHelper.showToastRes(EditProfileActivity.this, R.string.something_went_wrong,
                                    ToastType.ERROR);
                        }
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, including one thrown while compressing the bitmap, is shown
                        // the same way as a failed upload, and the progress bar is hidden.
                        onNext(Boolean.FALSE);
                    }
                });
    }

    // on clicking the Button Id - save_btn, Validation of Spinner category & date of birth
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dob_lyt:
                // Hide the Keyboard when opening the DOB Date Picker
                Utils.hideKeyboard(this);
                // With no saved or picked date, the picker opens on today. Otherwise it opens on
                // the last parsed or picked date.
                if(dob==null){
                    // Current date as default year, month, day
                    final Calendar c = Calendar.getInstance();
                    dobYear = c.get(Calendar.YEAR);
                    dobMonth = c.get(Calendar.MONTH);
                    dobDay = c.get(Calendar.DAY_OF_MONTH);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,this, dobYear, dobMonth, dobDay);
                // Future dates cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.show();
                break;
            case R.id.category_tooltip:
                showCategoryTooltip();
                break;
            case R.id.dob_tooltip:
                showDobTooltip();
                break;
            case R.id.save_btn:
                Utils.hideKeyboard(this);
                String Dob;
                String CategoryStr;
                if (!binding.editTextDOB.getText().toString().equals("")&& !binding.editTextDOB.getText().toString().equals(getString(R.string.year_hint))){
                    Dob = binding.editTextDOB.getText().toString();
                } else {
                    Dob = null;
                }
                if (!category.equals("Select Category")){
                    CategoryStr = category;
                } else{
                    CategoryStr = null;
                }
                if (Utils.hasActiveNetwork()) updateProfile(Dob, CategoryStr);
                else {
                    String message = getString(R.string.no_internet_connection);
                    showErrorToast(message);
                }
                break;
        }
    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    public AppBarLayout getAppBar() {
        return binding.appBarLayout;
    }

}
