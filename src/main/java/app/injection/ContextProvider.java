/*
 * Supplies a Context on each get call by asking the wrapped ApplicationModule for it.
 * provideContext fails through checkNotNullFromProvides if the module returns null.
 */
package app.injection;

import android.content.Context;

public final class ContextProvider implements javax.inject.Provider<Context> {
  public final ApplicationModule module;

  public ContextProvider(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProvider create(ApplicationModule module) {
    return new ContextProvider(module);
  }

  public static Context provideContext(ApplicationModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
