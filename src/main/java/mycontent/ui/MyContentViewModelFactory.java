/*
 * Creates the content screen's view model through a saved-state factory. The factory holds one use
 * case and three mappers, and every create call hands those same instances to a new
 * MyContentFragmentViewModel.
 */
package mycontent.ui;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torvador.feature.myContent.ui.core.fragment.viewmodel.MyContentFragmentViewModel;

import app.mapping.domain.ChildPackageMapper;
import app.mapping.domain.ParentPackageListMapper;
import app.mapping.domain.RecentlyViewedPackageMapper;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

import usecase.MyContentUseCase;

public final class MyContentViewModelFactory extends AbstractSavedStateViewModelFactory {
   public final ChildPackageMapper childPackageMapper;
   public final ParentPackageListMapper parentPackageMapper;
   public final RecentlyViewedPackageMapper recentlyViewedMapper;
   public final MyContentUseCase useCase;

   public MyContentViewModelFactory(SavedStateRegistryOwner owner, MyContentUseCase myContentUseCase, ParentPackageListMapper parentPackageUIMapper, RecentlyViewedPackageMapper recentlyViewedUIMapper, ChildPackageMapper childPackageUIMapper, Bundle defaultArgs) {
      // Java requires the super call first, so owner and defaultArgs reach the base class before
      // the null checks run.
      super(owner, defaultArgs);
      Intrinsics.checkNotNullParameter(owner, "owner");
      Intrinsics.checkNotNullParameter(myContentUseCase, "myContentUseCase");
      Intrinsics.checkNotNullParameter(parentPackageUIMapper, "parentPackageUIMapper");
      Intrinsics.checkNotNullParameter(recentlyViewedUIMapper, "recentlyViewedUIMapper");
      Intrinsics.checkNotNullParameter(childPackageUIMapper, "childPackageUIMapper");
      this.useCase = myContentUseCase;
      this.parentPackageMapper = parentPackageUIMapper;
      this.recentlyViewedMapper = recentlyViewedUIMapper;
      this.childPackageMapper = childPackageUIMapper;
   }

   @Override
   public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      Intrinsics.checkNotNullParameter(handle, "handle");
      return (T) new MyContentFragmentViewModel(this.useCase, this.parentPackageMapper, this.recentlyViewedMapper, this.childPackageMapper);
   }
}
