package packageview;

import app.di.factory.MultiApiInterface;

import viewmodel.PackageViewModel;

/**
 * Member injection for PackageViewModel: writes its API bundle.
 */
public final class PackageViewModelInjector {

    public static void injectMultiApiInterface(PackageViewModel instance, MultiApiInterface value) {
        instance.multiApiInterface = value;
    }
}
