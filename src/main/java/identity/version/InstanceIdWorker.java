/*
 * Bundles many unrelated behaviours behind one class: each constructor stores an integer type code
 * and an untyped delegate, and each interface method casts that delegate to the one kind it needs.
 * The auth-related methods expect an AuthApi, the HPKE methods an HkdfHpkeKdf, writeTo an
 * OutputStream, onComplete a CountDownLatch, then a RegistrationClient, findProvider an
 * EngineWrapper, and queryAsMap a ConfigQuery. A worker therefore serves only the methods that
 * match its delegate; calling any other one fails with a ClassCastException. In the auth flow,
 * respondWithCredential either reports a failure or hands a TokenResponse to sendRequest, which
 * issues a lookup with the access token.
 */
package identity.version;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import auth.Credential;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.hybrid.internal.HpkeUtil;
import com.google.crypto.tink.mac.AesCmacKey;
import authapi.AuthApi;
import authapi.AuthResponse;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.crypto.tink.subtle.X25519;
import authapi.FailureCallbacks;
import authapi.HpkeConstants;
import authapi.HpkeKem;
import authapi.HpkeKemPrivateKey;
import authapi.KemPrivateKey;
import authapi.LookupCallback;
import authapi.MacPrimitive;
import authapi.MessageWriter;
import authapi.OutputEncoder;
import authapi.ProtoMessage;
import authapi.ProviderPolicy;
import authapi.RefreshCallback;
import authapi.RefreshRequest;
import authapi.RegisterCallback;
import authapi.RegisterRequest;
import authapi.SplitIterator;
import authapi.SplitStrategy;
import authapi.TokenCallback;
import authapi.TokenResponse;

import com.google.android.gms.common.internal.Preconditions;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseError;

import androidx.core.os.HandlerCompat;

import config.ConfigLoader;
import config.ConfigQuery;

import contracts.Worker;

import data.Splitter;

import hpke.HkdfHpkeKdf;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import logging.LogChecker;
import logging.LoggerHost;

import requests.LookupRequest;

import results.FailureResult;

import rpc.RegistrationClient;

import settings.Settings;

import status.StatusCodes;

public final class InstanceIdWorker implements Worker, MessageWriter, HpkeKem, MacPrimitive, ProviderPolicy, SplitStrategy, ConfigLoader, LogChecker, OnCompleteListener, Continuation {
  public static volatile InstanceIdWorker instance;
  /**
   * Set once by every constructor; the single-argument constructor uses it to decide which
   * delegate to build.
   */
  public final int type;
  // What the delegate holds depends on the type.
  public Object delegate;

  /**
   * Builds the delegate from the type alone: 1 and 10 get an empty HashMap, 3 a Handler on the
   * main looper, 21 Settings.DEFAULT, and any other value an empty HashSet.
   */
  public InstanceIdWorker(int type) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    this.type = type;
    switch (type) {
      case 1:
        this.delegate = new HashMap();
        return;
      case 3:
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = null;
        // API 28 and later have HandlerCompat.createAsync; older releases reach the hidden
        // (Looper, Callback, boolean) constructor reflectively with async set to true, and fall
        // back to a plain main-looper Handler when it cannot be reached.
        if (Build.VERSION.SDK_INT >= 28) {
          handler = HandlerCompat.createAsync(mainLooper);
        } else {
            try {
                handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e2) {
                // Unwraps the constructor's own exception so that it propagates unchanged:
                // RuntimeExceptions and Errors are rethrown as they are, and any other cause is
                // wrapped in a RuntimeException.
                Throwable targetException = e2.getCause();
                if (!(targetException instanceof RuntimeException)) {
                    if (targetException instanceof Error) {
                        throw ((Error) targetException);
                    } else {
                        throw new RuntimeException(targetException);
                    }
                } else {
                    throw ((RuntimeException) targetException);
                }
            }
        }
        this.delegate = handler;
        return;
      case 10:
        this.delegate = new HashMap();
        return;
      case 21:
        this.delegate = Settings.DEFAULT;
        return;
      default:
        this.delegate = new HashSet();
        return;
    }
  }

  /**
   * Only the first and third arguments are stored; obj is not kept.
   */
  public InstanceIdWorker(Object delegate, Object obj, int i) {
    this.type = i;
    this.delegate = delegate;
  }

  public InstanceIdWorker(LoggerHost loggerHost) {
    this.type = 18;
    this.delegate = loggerHost;
  }

  public InstanceIdWorker(AuthApi authApi) {
    this.type = 15;
    this.delegate = authApi;
  }

  public InstanceIdWorker(Object delegate, int type) {
    this.type = type;
    this.delegate = delegate;
  }

  /**
   * Only succeeds outside FIPS mode; in FIPS mode it throws, so no AES-CMAC worker can be created
   * there.
   */
  public InstanceIdWorker(AesCmacKey key) throws GeneralSecurityException {
    this.type = 9;
    if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
      this.delegate = key;
      return;
    }
    throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
  }


  /**
   * On failure, builds a FailureResult from the status, credential, email and tenant and delivers
   * it through the failure callbacks. On success, converts the response into a "Bearer"
   * TokenResponse and goes on to sendRequest, which issues the user lookup.
   */
  public static void respondWithCredential(final InstanceIdWorker worker, final AuthResponse response, final FailureCallbacks callbacks, final TokenCallback callback) {
    // A conflict takes precedence: it yields ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL whatever the error message says.
    boolean failed = response.hasConflict || !TextUtils.isEmpty(response.errorMessage);
    if (failed) {
      Credential credential = response.getCredential();
      String email = response.email;
      String tenantId = response.tenantId;
      Status status = response.hasConflict ? new Status(FirebaseError.ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL, null) : StatusCodes.fromErrorMessage(response.errorMessage);
      FailureResult result = new FailureResult(status, credential, email, tenantId);
      Objects.requireNonNull(callbacks);
      try {
        // A RemoteException is only logged, so the caller is not told that delivery failed.
        callbacks.callbacks.onFailure(result);
      } catch (RemoteException e) {
        callbacks.logger.error("RemoteException when sending failure result with credential", e);
      }
    } else {
      worker.sendRequest(new TokenResponse(response.refreshToken, response.accessToken, Long.valueOf(response.expiresIn), "Bearer"), response.rawUserInfo, response.providerId, response.isNewUser, response.getCredential(), callbacks, callback);
    }
  }

  /**
   * Same lookup path, but with no raw user info and no credential.
   */
  public static void sendRequestWithScope(InstanceIdWorker worker, TokenResponse token, String providerId, Boolean isNewUser, FailureCallbacks callbacks, TokenCallback callback) {
    worker.sendRequest(token, null, providerId, isNewUser, null, callbacks, callback);
  }

  @Override
  public final byte[] seal(byte[] encapsulatedKey, KemPrivateKey privateKey) throws GeneralSecurityException {
    HpkeKemPrivateKey key = (HpkeKemPrivateKey) privateKey;
    byte[] sharedSecret = X25519.computeSharedSecret(key.privateKey.toByteArray(), encapsulatedKey);
    byte[] kemContext = Bytes.concat(encapsulatedKey, key.publicKey.toByteArray());
    byte[] suiteId = Bytes.concat(HpkeConstants.KEM_PREFIX, HpkeUtil.X25519_HKDF_SHA256_KEM_ID);
    HkdfHpkeKdf hpke = (HkdfHpkeKdf) this.delegate;
    return hpke.extractAndExpand(sharedSecret, kemContext, suiteId, hpke.getMacLength());
  }

  @Override
  public final Iterator iterator(Splitter splitter, CharSequence sequence) {
    return new SplitIterator(this, splitter, sequence);
  }

  /**
   * A token that is still valid is returned at once without a network call. Otherwise its refresh
   * token is sent to AuthApi.refresh, and the RefreshCallback, given this worker and code 11,
   * completes the request.
   */
  public final void requestToken(String json, TokenCallback callback) {
    Preconditions.checkNotEmpty(json);
    TokenResponse token = TokenResponse.fromJson(json);
    if (token.isValid()) {
      callback.onSuccess(token);
      return;
    }
    RefreshRequest request = new RefreshRequest(token.refreshToken);
    ((AuthApi) delegate).refresh(request, new RefreshCallback(this, callback, 11));
  }

  /**
   * Sends the whole message through one encoder, with a buffer of min(size, 4096) bytes: a
   * 100-byte message gets a 100-byte buffer and a 10,000-byte message gets 4096.
   */
  public final void writeTo(ProtoMessage message) throws IOException {
    try {
      OutputStream outputStream = (OutputStream) this.delegate;
      Objects.requireNonNull(message);
      int size = message.getSerializedSize();
      int bufferSize = 4096;
      if (size <= 4096) {
        bufferSize = size;
      }
      OutputEncoder encoder = new OutputEncoder(outputStream, bufferSize);
      message.writeTo(encoder);
      // Flushes only when bytes are still buffered, so an empty message writes nothing.
      if (encoder.position > 0) {
        encoder.flush();
      }
    } finally {
      ((OutputStream) delegate).close();
    }
  }

  /**
   * Passes this worker and the callbacks into RegisterCallback, which handles the register
   * response.
   */
  public final void registerDevice(RegisterRequest request, FailureCallbacks callbacks) {
    Objects.requireNonNull(callbacks, "null reference");
    ((AuthApi) this.delegate).register(request, new RegisterCallback(this, callbacks, 1));
  }

  @Override
  public final Object then(Task task) throws IOException {
    Objects.requireNonNull((RegistrationClient) delegate);
    Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
    if (bundle != null) {
      String registrationId = bundle.getString("registration_id");
      if (registrationId != null) {
        return registrationId;
      }
      String unregistered = bundle.getString("unregistered");
      if (unregistered != null) {
        return unregistered;
      }
      String error = bundle.getString("error");
      if ("RST".equals(error)) {
        throw new IOException("INSTANCE_ID_RESET");
      } else if (error != null) {
        throw new IOException(error);
      } else {
        String replyText = String.valueOf(bundle);
        // 21 is the length of the "Unexpected response: " prefix, so the builder never grows.
        StringBuilder sb = new StringBuilder(replyText.length() + 21);
        sb.append("Unexpected response: ");
        sb.append(replyText);
        // The new Throwable attaches a stack trace to the warning without throwing.
        Log.w("FirebaseInstanceId", sb.toString(), new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
      }
    } else {
      throw new IOException("SERVICE_NOT_AVAILABLE");
    }
  }

  public final boolean isDebugLoggable() {
    // Both conditions must hold: the host is enabled and its tag is loggable at DEBUG.
    return ((LoggerHost) this.delegate).isEnabled() && Log.isLoggable(((LoggerHost) this.delegate).getConfig().getLogTag(), Log.DEBUG);
  }

  /**
   * Both callbacks are null-checked before any network call. The LookupCallback carries the token,
   * provider, user info, new-user flag and credential, so the lookup result can be combined with
   * them.
   */
  public final void sendRequest(TokenResponse token, String rawUserInfo, String providerId, Boolean isNewUser, Credential credential, FailureCallbacks callbacks, TokenCallback callback) {
    Objects.requireNonNull(callback, "null reference");
    Objects.requireNonNull(callbacks, "null reference");
    ((AuthApi) this.delegate).lookup(new LookupRequest(token.accessToken, 1), new LookupCallback(callback, providerId, rawUserInfo, isNewUser, credential, callbacks, token));
  }

  @Override
  public final void onComplete(Task task) {
    CountDownLatch latch = (CountDownLatch) this.delegate;
    latch.countDown();
  }

  @Override
  public final Object findProvider(String name) throws GeneralSecurityException {
    Exception exc = null;
    for (Provider provider : EngineFactory.toProviderList("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")) {
      try {
        return ((EngineWrapper<?>) this.delegate).getInstance(name, provider);
      } catch (Exception e) {
        if (exc == null) {
          exc = e;
        }
      }
    }
    throw new GeneralSecurityException("No good Provider found.", exc);
  }

  @Override
  public final byte[] getKemId() throws GeneralSecurityException {
    if (Arrays.equals(((HkdfHpkeKdf) delegate).getKdfId(), HpkeUtil.HKDF_SHA256_KDF_ID)) {
      return HpkeUtil.X25519_HKDF_SHA256_KEM_ID;
    }
    throw new GeneralSecurityException("Could not determine HPKE KEM ID");
  }

  @Override
  public final Object queryAsMap() {
    ConfigQuery configQuery = (ConfigQuery) this.delegate;
    Cursor cursor = configQuery.resolver.query(configQuery.uri, ConfigQuery.PROJECTION, null, null, null);
    Map map = Collections.emptyMap();
    if (cursor == null) {
      return map;
    }
    try {
      int count = cursor.getCount();
      if (count == 0) {
        return map;
      }
      // Up to 256 rows use ArrayMap. Larger results use a HashMap sized to the row count with load
      // factor 1.0, so it never resizes: 300 rows get a 512-slot table.
      if (count <= 256) {
        map = new ArrayMap(count);
      } else {
        map = new HashMap(count, 1.0f);
      }
      while (cursor.moveToNext()) {
        map.put(cursor.getString(0), cursor.getString(1));
      }
      return map;
    } finally {
      // Closes the cursor on every path once the query has returned one, including when reading a
      // row throws.
      cursor.close();
    }
  }
}
