/*
 * Base view model with a no-op hook for reading launch arguments and a URI.
 */
package app.base;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    public void parseArguments(Bundle bundle, Uri data) { }
}
