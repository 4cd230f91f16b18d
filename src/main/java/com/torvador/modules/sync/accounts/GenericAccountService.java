/*
 * Exposes an account authenticator through a bound Service so the Android account framework can
 * bind to it. onCreate builds the authenticator once and onBind hands out that authenticator's
 * binder, which relies on the platform calling onCreate before any onBind. addAccount and
 * confirmCredentials return null, and every other authenticator call throws
 * UnsupportedOperationException.
 */
package com.torvador.modules.sync.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * A bound Service that instantiates the authenticator
 * when started.
 */
public class GenericAccountService extends Service {

  /**
   * Authenticator whose binder the service returns; it declares no fields of its own and passes
   * the Context straight to the superclass.
   */
  public static final class GenericAccountAuthenticator
      extends AbstractAccountAuthenticator
  {
    public GenericAccountAuthenticator(Context context) {

      super(context);
    }
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response,
        String accountType, String authTokenType,
        String[] requiredFeatures, Bundle options) {
      return null;
    }

    @Override
    public Bundle confirmCredentials(
        AccountAuthenticatorResponse response,
        Account account, Bundle options) {
      return null;
    }

    @Override
    public Bundle editProperties(
        AccountAuthenticatorResponse response,
        String accountType) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(
        AccountAuthenticatorResponse response,
        Account account, String authTokenType, Bundle options)
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType)
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
        Account account, String[] features) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(
        AccountAuthenticatorResponse response, Account account,
        String authTokenType, Bundle options) {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Assigned in onCreate and read in onBind, so it is null only before the service has been
   * created.
   */
  public GenericAccountAuthenticator authenticator;

  @Override
  public void onCreate() {
    authenticator = new GenericAccountAuthenticator(this);
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Hands out the binder that the superclass getIBinder builds for this authenticator, which is
    // the interface the account framework calls.
    return authenticator.getIBinder();
  }
}
