/*
 * Supplies the EnvironmentManager by having the stored ApiModule call provideEnvironmentManager on
 * each get().
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

public final class EnvironmentManagerFactory implements javax.inject.Provider<EnvironmentManager> {
  public final ApiModule module;

  public EnvironmentManagerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public EnvironmentManager get() {
    return proxyEnvironmentManager(module);
  }

  public static EnvironmentManagerFactory create(ApiModule module) {
    return new EnvironmentManagerFactory(module);
  }

  public static EnvironmentManager proxyEnvironmentManager(ApiModule instance) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // passing the null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEnvironmentManager());
  }
}
