package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The tablet variant's binding of item_my_content_extended; its views and bindings are those of
 * the phone layout.
 */
public class ItemMyContentExtendedBinding3 extends ItemMyContentExtendedBinding {

    public ItemMyContentExtendedBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
