package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The tablet variant's binding of item_my_content_extended; its views and bindings are those of
 * the phone layout.
 */
public class ItemMyContentExtendedBindingSw720dpImpl extends ItemMyContentExtendedBinding {

    public ItemMyContentExtendedBindingSw720dpImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
