/*
 * Creates the account service under Robolectric, binds it with the authenticator action and checks
 * that the returned binder speaks the framework's account authenticator interface.
 */
package com.torvador.modules.sync.accounts;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account service hands the framework its authenticator's binder when bound. */
@RunWith(RobolectricTestRunner.class)
public class GenericAccountServiceTest {

    @Test
    public void bindingReturnsTheAuthenticator() throws Exception {
        GenericAccountService service = Robolectric.buildService(GenericAccountService.class).create().get();

        IBinder binder = service.onBind(new Intent("android.accounts.AccountAuthenticator"));

        // Comparing the interface descriptor shows the binder is an authenticator stub and not
        // just any non-null binder.
        assertEquals("android.accounts.IAccountAuthenticator", binder.getInterfaceDescriptor());
    }
}
