/*
 * Checks InstanceIdWorker in each role its constructors give it, one test per role. The roles are:
 * turning a registration reply into a token or an IOException, finding a cipher provider, reading
 * a content query into a map, and writing a message to a stream. They also include HPKE
 * decapsulation, token refresh and device registration against a fake back end, a few small
 * delegate roles, and splitting strings. Each test builds its own worker around the collaborator
 * for that role, so no state is shared. Backend records every call in order and Results collects
 * every outcome, and the tests compare those lists.
 */
package identity.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;
import authapi.AuthApi;
import authapi.AuthResponse;
import authapi.FailureCallbacks;
import authapi.HpkeKemPrivateKey;
import authapi.LookupCallback;
import authapi.ProtoMessage;
import authapi.RegisterRequest;
import authapi.TokenCallback;
import authapi.TokenResponse;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.subtle.EngineWrapper;
import config.ConfigQuery;
import data.Splitter;
import hpke.HkdfHpkeKdf;
import logging.LoggerHost;
import results.FailureResult;
import rpc.RegistrationClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstanceIdWorkerTest {
    /**
     * Wraps one key and value in a Bundle, the shape of a registration reply.
     */
    private static Bundle reply(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Runs the reply through then() and turns a thrown IOException into a string, so one
     * assertEquals covers both success and failure.
     */
    private static String thenMessage(Bundle bundle) {
        try {
            return (String) new InstanceIdWorker(new RegistrationClient(), 4).then(Tasks.forResult(bundle));
        } catch (IOException e) {
            return "IOException " + e.getMessage();
        }
    }

    @Test
    public void registrationReplyHasFourOutcomes() {
        // registration_id and unregistered values come back as they are; error RST becomes
        // INSTANCE_ID_RESET, TIMEOUT passes through, and a bundle with none of these keys gives
        // SERVICE_NOT_AVAILABLE.
        assertEquals("tok", thenMessage(reply("registration_id", "tok")));
        assertEquals("yes", thenMessage(reply("unregistered", "yes")));
        assertEquals("IOException INSTANCE_ID_RESET", thenMessage(reply("error", "RST")));
        assertEquals("IOException TIMEOUT", thenMessage(reply("error", "TIMEOUT")));
        assertEquals("IOException SERVICE_NOT_AVAILABLE", thenMessage(new Bundle()));
    }

    @Test
    public void findsAProvider() throws Exception {
        // The worker gets Cipher::getInstance as its engine factory, so findProvider must return a
        // Cipher for the transformation.
        Object cipher = new InstanceIdWorker((EngineWrapper<Cipher>) Cipher::getInstance, 7).findProvider("AES/GCM/NoPadding");
        assertTrue(cipher instanceof Cipher);
    }

    /**
     * Ignores the uri and selection and answers every query with the same two rows, so the
     * projection ConfigQuery passes must have exactly two columns for addRow to accept them.
     */
    public static class ConfigProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"flag", "on"});
            cursor.addRow(new Object[] {"limit", "5"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void readsAConfigQueryIntoAMap() {
        // Registers the provider under the test.config authority so the content uri below resolves
        // to it.
        Robolectric.setupContentProvider(ConfigProvider.class, "test.config");
        ConfigQuery query = new ConfigQuery(RuntimeEnvironment.getApplication().getContentResolver(), Uri.parse("content://test.config/flags"));
        // Each row's first column becomes a key and its second column that key's value.
        assertEquals(Map.of("flag", "on", "limit", "5"), new InstanceIdWorker(query, 8).queryAsMap());
    }

    @Test
    public void writesAMessageAndClosesTheStream() throws IOException {
        // Casting i to byte wraps, so the body repeats 0..127 then -128..-1 across 5000 bytes.
        byte[] body = new byte[5000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        boolean[] closed = {false};
        // close is overridden only to record that it was called.
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override public void close() { closed[0] = true; }
        };
        new InstanceIdWorker(out, 2).writeTo(new ProtoMessage() {
            public int getSerializedSize() { return body.length; }
            public void writeTo(authapi.OutputEncoder encoder) throws IOException { encoder.writeRawBytes(body); }
        });
        // The stream must hold exactly the raw bytes the message wrote, with nothing added, and
        // writeTo must close it.
        assertArrayEquals(body, out.toByteArray());
        assertTrue(closed[0]);
    }

    /**
     * The leading "10" makes the first byte 0x10, so BigInteger keeps leading zero bytes of digits
     * and adds no sign byte; copyOfRange then drops it, e.g. "00ff" gives {0x10, 0x00, 0xff} and
     * then {0x00, 0xff}.
     */
    private static byte[] hex(String digits) {
        byte[] bytes = new BigInteger("10" + digits, 16).toByteArray();
        return java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
    }

    @Test
    public void hpkeDecapsulationMatchesTheSendersSharedSecret() throws Exception {
        // RFC 9180 A.1.1, DHKEM(X25519, HKDF-SHA256): the recipient's keys, the sender's enc and shared_secret.
        HpkeKemPrivateKey recipient = new HpkeKemPrivateKey(hex("461b1a38440f9d12882021c0ef60b6a74fa4405691e9f3cfe2c5aee10267ec02"),
                hex("3948cfe0ad1ddb695d780e59077195da6c56506b027329794ab02bca80815c4d"));
        // seal is given the sender's enc and the recipient's key pair and must return the expected
        // shared secret; getKemId must be the two bytes 0x00, 0x20.
        InstanceIdWorker kem = new InstanceIdWorker(new HkdfHpkeKdf(), 6);
        assertArrayEquals(hex("fe0e18c9f024ce43799ae393c7e8fe8fce9d218875e8227b0187c04e7d2ea1fc"),
                kem.seal(hex("37fda3567bdbd628e88668c3c8d7e97d1d1253b6d4ea6d44c150f741f1bf4431"), recipient));
        assertArrayEquals(new byte[] {0, 0x20}, kem.getKemId());
    }

    /** The auth back end's side: issues tokens, registers accounts, looks them up. */
    private static class Backend implements AuthApi {
        /**
         * Backend answers every call at once on the calling thread and logs it as "<method> <key
         * field>". refresh keeps the refresh token and issues access token "fresh" of type Bearer,
         * and lookup always answers uid-1. register replies with whatever registerReply holds at
         * the moment of the call.
         */
        final List<String> calls = new ArrayList<>();
        AuthResponse registerReply;

        public void refresh(authapi.RefreshRequest r, TokenCallback<TokenResponse> cb) {
            calls.add("refresh " + r.refreshToken);
            cb.onSuccess(new TokenResponse(r.refreshToken, "fresh", 3600L, "Bearer"));
        }
        public void register(RegisterRequest r, TokenCallback<AuthResponse> cb) {
            calls.add("register " + r.email);
            cb.onSuccess(registerReply);
        }
        public void lookup(requests.LookupRequest r, TokenCallback<String> cb) {
            calls.add("lookup " + r.accessToken);
            cb.onSuccess("uid-1");
        }
    }

    /**
     * Each outcome becomes one list entry: an access token, an error string, "uid token type" for
     * a sign-in, or "status email" for a failure.
     */
    private static class Results implements TokenCallback<TokenResponse>, FailureCallbacks.Callbacks {
        final List<Object> got = new ArrayList<>();
        public void onSuccess(TokenResponse t) { got.add(t.accessToken); }
        public void onFailure(String e) { got.add(e); }
        public void onSignedIn(TokenResponse t, String uid, String p, String raw, Boolean isNew, auth.Credential c) { got.add(uid + " " + t.accessToken + " " + t.tokenType); }
        public void onFailure(FailureResult r) { got.add(r.status.getStatusCode() + " " + r.email); }
    }

    @Test
    public void returnsAValidTokenAndRefreshesAnExpiredOne() {
        Backend backend = new Backend();
        Results results = new Results();
        InstanceIdWorker worker = new InstanceIdWorker(backend);
        // The first token was issued now and lasts 3600 s, so it is returned without a back-end
        // call. The second was issued 3600000 ms = 3600 s ago, so it has expired and is refreshed,
        // giving "fresh".
        long now = System.currentTimeMillis();
        worker.requestToken("{\"refresh_token\":\"r1\",\"access_token\":\"a1\",\"expires_in\":3600,\"issued_at\":" + now + "}", results);
        worker.requestToken("{\"refresh_token\":\"r2\",\"access_token\":\"a2\",\"expires_in\":3600,\"issued_at\":" + (now - 3600000) + "}", results);
        assertEquals(List.of("a1", "fresh"), results.got);
        assertEquals(List.of("refresh r2"), backend.calls);
    }

    @Test
    public void registrationSignsInAndAConflictFailsWith17012() {
        Backend backend = new Backend();
        Results results = new Results();
        // FailureCallbacks wraps Results, so registration outcomes reach it as onSignedIn or
        // onFailure(FailureResult).
        FailureCallbacks callbacks = new FailureCallbacks(results, "Auth");
        InstanceIdWorker worker = new InstanceIdWorker(backend);
        backend.registerReply = new AuthResponse();
        backend.registerReply.accessToken = "a9";
        // A reply without a conflict is followed by a lookup with its access token and then a
        // sign-in as uid-1.
        worker.registerDevice(new RegisterRequest("u@example.com", "pw"), callbacks);
        // The same reply object is mutated, so the second register sees the conflict: it fails
        // with status 17012 and the email, and no lookup follows.
        backend.registerReply.hasConflict = true;
        backend.registerReply.errorMessage = "INVALID_EMAIL";
        backend.registerReply.email = "u@example.com";
        worker.registerDevice(new RegisterRequest("u@example.com", "pw"), callbacks);
        assertEquals(List.of("uid-1 a9 Bearer", "17012 u@example.com"), results.got);
        assertEquals(List.of("register u@example.com", "lookup a9", "register u@example.com"), backend.calls);
    }

    @Test
    public void smallRoles() throws Exception {
        // Built with only an int, the worker's delegate is a Handler on the main looper.
        Handler handler = (Handler) new InstanceIdWorker(3).delegate;
        assertEquals(Looper.getMainLooper(), handler.getLooper());

        CountDownLatch latch = new CountDownLatch(1);
        // onComplete must count the latch down even when the task failed.
        new InstanceIdWorker(latch, 12).onComplete(Tasks.forException(new IOException("x")));
        assertEquals(0, latch.getCount());

        // IidTag is made loggable at DEBUG, so the result follows only the LoggerHost flag: true
        // gives true, false gives false.
        ShadowLog.setLoggable("IidTag", Log.DEBUG);
        assertTrue(new InstanceIdWorker(new LoggerHost(true, "IidTag")).isDebugLoggable());
        assertFalse(new InstanceIdWorker(new LoggerHost(false, "IidTag")).isDebugLoggable());
    }

    @Test
    public void splitsIntoPieces() {
        // The separator is ","; the Splitter flag decides whether empty pieces are dropped.
        InstanceIdWorker strategy = new InstanceIdWorker(",", 16);
        List<Object> pieces = new ArrayList<>(), nonEmpty = new ArrayList<>();
        strategy.iterator(new Splitter(false), "a,b,,c").forEachRemaining(pieces::add);
        strategy.iterator(new Splitter(true), ",a,,b,").forEachRemaining(nonEmpty::add);
        // "a,b,,c" keeps the empty piece between the two commas, while ",a,,b," with the flag set
        // drops the leading, middle and trailing empty pieces.
        assertEquals(List.of("a", "b", "", "c"), pieces);
        assertEquals(List.of("a", "b"), nonEmpty);
    }
}
