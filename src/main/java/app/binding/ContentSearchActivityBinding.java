/*
 * Declares the data-binding contract for the content search screen: eight view references taken
 * from content_search_activity, fixed at construction, plus a view model slot whose updates are
 * left to a concrete subclass through setViewModel. Callers get an instance from inflate, which
 * delegates to inflateWithComponent with the process-wide default binding component. The layout
 * resource must map to a concrete subclass for the returned object to be usable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torvador.app.R;
import com.torvador.modules.search.content.ContentSearchActivityViewModel;

public abstract class ContentSearchActivityBinding extends ViewDataBinding {
  /**
   * Left null by the constructor, which assigns only the eight view fields; it is public and not
   * final, so its value is whatever was last stored here.
   */
  public ContentSearchActivityViewModel viewModel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ViewSwitcher resultSwitcher;

  @NonNull
  public final AppCompatImageButton voiceButton;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ViewSwitcher searchSwitcher;

  @NonNull
  public final AppCompatImageButton backButton;

  public ContentSearchActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, AppCompatImageButton clearButton,
      FragmentContainerView fragmentContainer, ViewSwitcher resultSwitcher,
      AppCompatImageButton voiceButton, AppCompatEditText searchInput,
      ViewSwitcher searchSwitcher, AppCompatImageButton backButton) {
    // The base class sizes its observable-field tracking from _localFieldCount, so the value must
    // match the number of observables the concrete binding registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clearButton = clearButton;
    this.fragmentContainer = fragmentContainer;
    this.resultSwitcher = resultSwitcher;
    this.voiceButton = voiceButton;
    this.searchInput = searchInput;
    this.searchSwitcher = searchSwitcher;
    this.backButton = backButton;
  }

  @NonNull
  public static ContentSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same inflation as inflateWithComponent, using whatever component DataBindingUtil currently
    // holds as the default.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentSearchActivityBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached, so the caller places the root, for example as the
    // activity's content view. The implied cast requires the layout to yield a
    // ContentSearchActivityBinding.
    return ViewDataBinding.inflateInternal(
        inflater, R.layout.content_search_activity, null, false, bindingComponent);
  }

  /**
   * Abstract, so storing the model and any rebind it triggers are decided by the concrete
   * subclass; the annotation permits null.
   */
  public abstract void setViewModel(
      @Nullable ContentSearchActivityViewModel viewModel);
}
