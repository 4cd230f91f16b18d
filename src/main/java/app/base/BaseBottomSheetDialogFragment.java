/*
 * Base for bottom sheets that use a shared dialog theme and open fully expanded. onCreateDialog
 * applies the outside-touch setting and registers a show listener. When the dialog shows,
 * onDialogShown configures the sheet's behavior from the two overridable flags, which both default
 * to true.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.R;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL; the theme has to be set here, before onCreateDialog builds the
        // dialog.
        setStyle(0, com.torvador.app.R.style.CustomBottomSheetDialogTheme);
    }

    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        bottomSheetDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // The sheet's behavior can only be reached once the dialog is shown and its container view
        // exists, hence the show listener.
        bottomSheetDialog.setOnShowListener(
                dialogInterface -> BaseBottomSheetDialogFragment.onDialogShown(bottomSheetDialog, this, dialogInterface));
        return dialog;
    }

    public static final void onDialogShown(BottomSheetDialog $bottomSheetDialog, BaseBottomSheetDialogFragment this$0, DialogInterface dialog) {
        View findViewById = $bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // If the container is not found, the sheet keeps its default behavior.
        if (findViewById != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) findViewById);
            behavior.setHideable(this$0.isHideable());
            // With skip-collapsed off, a downward drag passes through the collapsed state instead
            // of going straight to hidden.
            behavior.setSkipCollapsed(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public boolean isHideable(){
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }
}
