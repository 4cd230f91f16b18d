/*
 * Shows one image full screen in a dialog fragment that newInstance builds from a URL and a source
 * flag. On inflation the URL is passed through ImageUrlUtils.buildImageUrl. The image is then
 * either decoded from a local file with its orientation fixed, or handed to DoubtUtils for remote
 * loading. The close button goes through dismissFragment and canProceed, which restore the host
 * activity's elevation before dismissing. A tap on the container calls the overridable
 * onDownloadAction.
 */
package app.comment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import app.base.BaseDialogFragment;
import app.binding.ZoomableImageDialogBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtCreateActivity;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;
import com.torvador.modules.profile.EditProfileActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import doubt.util.DoubtUtils;

public class FullImageFragment extends BaseDialogFragment {

    public ZoomableImageDialogBinding binding;
    public String imagePath;

    public static FullImageFragment newInstance(String url, int source) {
        // Stores pause_player as true in the app helper while the fragment is still being built,
        // so the flag is set as soon as the factory runs, before any view exists.
        MainApp.getInstance().getAppHelper().putValue("pause_player", Boolean.TRUE);
        FullImageFragment fragment = new FullImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("source", source);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    public void onDownloadAction() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.full_image_fragment;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = ZoomableImageDialogBinding.bind(view);

        Bundle args = getArguments();
        imagePath = args.getString("url");
        // The URL is rewritten for every source, so the local branch decodes whatever path
        // buildImageUrl returns for argument 11, not the raw argument.
        imagePath = ImageUrlUtils.buildImageUrl(imagePath, 11);

        int source = args.getInt("source", 0);

        // Source 1 is a local file path, anything else is loaded remotely
        if (source == 1){
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bitmap = DoubtUtils.fixImageOrientation(bitmap, imagePath);
            binding.imageView.setImageBitmap(bitmap);
        }else{
            DoubtUtils.loadRotatedImage(binding.imageView, imagePath, 0);
        }


        binding.closeButton.setOnClickListener(v -> onBackClicked());
        binding.containerLayout.setOnClickListener(v -> onDownloadClicked());
    }

    private void onBackClicked() {
        dismissFragment();
    }

    private void onDownloadClicked() {
        onDownloadAction();
    }

    /**
     * Each host type is tested on its own with instanceof, so at most the matching activity's bar
     * or root view gets its elevation back. The method then dismisses and returns true on every
     * call.
     */
    @Override
    public boolean canProceed() {
        if (getBaseActivity() instanceof DoubtDetailsActivity) {
            ((DoubtDetailsActivity) getBaseActivity()).getRootView().setElevation(5);
        }

        if (getBaseActivity() instanceof EditProfileActivity){
            ((EditProfileActivity) getBaseActivity()).getAppBar().setElevation(Utils.dpToPx(5));
        }

        if (getBaseActivity() instanceof DoubtCreateActivity){
            ((DoubtCreateActivity) getBaseActivity()).getToolbar().setElevation(Utils.dpToPx(2));
        }


        dismiss();
        return true;
    }

    public void dismissFragment() {
        canProceed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone, so the fragment does not hold the destroyed
        // view hierarchy; binding is null from here on.
        binding = null;
    }

}
