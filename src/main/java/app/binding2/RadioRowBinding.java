package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of the sw600dp row_report_single_item: the same radio row as RadioOptionBinding. */
public class RadioRowBinding extends RadioOptionBinding {
    public RadioRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
