/*
 * Base for fragments whose views come from a generated view binding. onCreateView stores the
 * binding from inflateBinding and returns its root, and onViewCreated then calls the onViewReady
 * hook. onDestroyView drops the binding so it does not outlive the view.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public abstract class BaseViewBindingFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {

    public Map<Integer, View> viewCache = new LinkedHashMap();
    @Nullable
    public VB _binding;

    @NonNull
    public abstract VB inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    public void onViewReady() {
    }

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, because _binding is
     * null then.
     */
    @NonNull
    public final VB requireBinding() {
        VB vb = this._binding;
        Objects.requireNonNull(vb);
        return vb;
    }

    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        VB inflateBinding = inflateBinding(inflater, container, savedInstanceState);
        this._binding = inflateBinding;
        // A null binding leaves the fragment with no view.
        if (inflateBinding != null) {
            return requireBinding().getRoot();
        }
        return null;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored the binding, so requireBinding succeeds inside
        // onViewReady.
        onViewReady();
    }
}
