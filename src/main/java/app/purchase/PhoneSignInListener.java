/*
 * Completes phone-number sign-in for the activation screen. On success it stores the user id and
 * phone number in AppController and the id in shared preferences, then reads users/<uid> once. An
 * existing record gets appversion set to 11; if its userdurum is "1", anamenu opens with the
 * stored user fields plus the remote settings carried on the activation intent, and otherwise the
 * suspended message is shown. With no record, the code fetches the server time from the reklink
 * URL, creates a starter User stamped with that time, and opens anamenu. A failed sign-in with
 * invalid credentials marks an error on the code field.
 */
package app.purchase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.User;
import com.jaltedor.likecandy.activation;
import com.jaltedor.likecandy.anamenu;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import java.util.HashMap;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneSignInListener implements OnCompleteListener<AuthResult> {

    public final activation activity;

    public PhoneSignInListener(activation activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d("PhoneAuthActivity", "signInWithCredential:success");

            // Logged only; the id stored below is read again from auth.getCurrentUser().
            String userId = task.getResult().getUser().getUid();
            Log.d("PhoneAuthAcaba", userId);
            Log.d("PhoneAuthUser2", activity.auth.getCurrentUser().getPhoneNumber() + "   " + activity.auth.getCurrentUser().getUid());

            AppController.getInstance().userId = activity.auth.getCurrentUser().getUid();
            AppController.getInstance().userPhone = activity.auth.getCurrentUser().getPhoneNumber();

            SharedPreferences.Editor editor = activity.sharedPreferences.edit();
            editor.putString("shareduserid", String.valueOf(activity.auth.getCurrentUser().getUid()));
            // commit writes synchronously, so the id is on disk before the database read starts.
            editor.commit();

            // Stored on the activity so the nested callbacks below use the same database instance.
            activity.database = firebasedb.RemoteDatabase.getInstance();
            firebasedb.DbReference dbRef = activity.database.getReference("users");

            firebasedb.DbValueCallback valueListener = new firebasedb.DbValueCallback() {
                @Override
                public final void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                    // exists() separates returning users from first-time sign-ins.
                    if (dataSnapshot.exists()) {
                        User user = dataSnapshot.getValue(User.class);

                        firebasedb.DbReference userRef = activity.database.getReference("users/" + AppController.getInstance().userId);
                        HashMap<String, Object> updates = new HashMap<>();
                        // The update changes only appversion and leaves the other fields
                        // untouched; navigation does not wait for it to finish.
                        updates.put("/appversion", 11);
                        userRef.updateChildren(updates);

                        // Only "1" counts as active. Any other value shows the suspended message
                        // and keeps the user on this screen, and a null value throws.
                        if (user.getUserdurum().equals("1")) {
                            Intent intent = new Intent(activity.getApplicationContext(), anamenu.class);
                            intent.putExtra("useruid", user.getUseruid());
                            intent.putExtra("phonenumber", user.getPhonenumber());
                            intent.putExtra("userdurum", user.getUserdurum());
                            intent.putExtra("now", user.getNow());
                            intent.putExtra("lastclicktime", user.getLastclicktime());
                            intent.putExtra("clickcount", user.getClickcount());
                            intent.putExtra("totalclickcount", user.getTotalclickcount());
                            intent.putExtra("coincount", user.getCoincount());
                            intent.putExtra("totalordervalue", user.getTotalordervalue());
                            intent.putExtra("userderece", user.getUserderece());
                            intent.putExtra("gift50", user.getGift50());
                            intent.putExtra("gift100", user.getGift100());
                            intent.putExtra("gift250", user.getGift250());
                            intent.putExtra("gift500", user.getGift500());
                            intent.putExtra("gift1000", user.getGift1000());
                            intent.putExtra("createdtime", user.getCreatedtime());
                            // Remote settings are copied from the activation intent, not read
                            // again. Defaults apply when an extra is missing: reklimit 1000,
                            // hourlimit 5, timelimit 0, blockcoinlimit 10000, and thresholds 5 and
                            // 10.
                            intent.putExtra("satlink", activity.getIntent().getStringExtra("satlink"));
                            intent.putExtra("reklink", activity.getIntent().getStringExtra("reklink"));
                            intent.putExtra("reklimit", activity.getIntent().getLongExtra("reklimit", 1000));
                            intent.putExtra("useragreementlink", activity.getIntent().getStringExtra("useragreementlink"));
                            intent.putExtra("reklamtakibi", activity.getIntent().getStringExtra("reklamtakibi"));
                            intent.putExtra("policylink", activity.getIntent().getStringExtra("policylink"));
                            intent.putExtra("responsestr", activity.getIntent().getStringExtra("responsestr"));
                            intent.putExtra("hourlimit", activity.getIntent().getLongExtra("hourlimit", 5));
                            intent.putExtra("eskikilit", activity.getIntent().getStringExtra("eskikilit"));
                            intent.putExtra("timelimit", activity.getIntent().getLongExtra("timelimit", 0));
                            intent.putExtra("blockcoinlimit", activity.getIntent().getLongExtra("blockcoinlimit", 10000));
                            intent.putExtra("blockmodel1", activity.getIntent().getStringExtra("blockmodel1"));
                            intent.putExtra("blockmodel2", activity.getIntent().getStringExtra("blockmodel2"));
                            intent.putExtra("blockmodel1threshold", activity.getIntent().getLongExtra("blockmodel1threshold", 5));
                            intent.putExtra("blockmodel2threshold", activity.getIntent().getLongExtra("blockmodel2threshold", 10));
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, activity.suspendedMessage, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.d("Dataaa", "hayır yok");

                        // A new request queue is created for each first-time sign-in.
                        RequestQueue requestQueue = Volley.newRequestQueue(activity);

                        // reklink serves as the time source; its JSON reply must contain
                        // milliseconds_since_epoch.
                        String urlTime = activity.getIntent().getStringExtra("reklink");
                        Response.ErrorListener errorListener = new SilentErrorListener();
                        Response.Listener<String> timeListener = new Response.Listener<String>() {
                            @Override
                            public final void onResponse(String response) {
                                Log.d("Response is: ", response);
                                try {
                                    JSONObject jsonObj = new JSONObject(response);
                                    // getString also returns a numeric value as text. A value that
                                    // parseLong cannot read throws NumberFormatException, which
                                    // the JSONException catch below does not handle.
                                    long serverTime = Long.parseLong(jsonObj.getString("milliseconds_since_epoch"));
                                    Log.d("Response is: ", String.valueOf(serverTime));

                                    firebasedb.DbReference dbRef2 = activity.database.getReference("users");
                                    // Positional constructor, so the argument order must follow
                                    // User's constructor. The extras below repeat the starter
                                    // values: userdurum "1", coincount 1, userderece "Starter" and
                                    // createdtime serverTime.
                                    User user = new User(
                                            AppController.getInstance().userId,
                                            activity.auth.getCurrentUser().getPhoneNumber(),
                                            "1",
                                            "0",
                                            11,
                                            1L,
                                            0L, 0L, 0L, 0L, 0L,
                                            "No Order", "", 0L, "Starter",
                                            0L, 0L, 0L, 0L, 0L,
                                            "0", 0L, 0L,
                                            serverTime
                                    );

                                    // Not awaited; anamenu opens whether or not the write
                                    // succeeds.
                                    dbRef2.child(AppController.getInstance().userId).setValue(user);

                                    // Writes the same id that was already stored after sign-in.
                                    SharedPreferences.Editor editor2 = activity.sharedPreferences.edit();
                                    editor2.putString("shareduserid", String.valueOf(activity.auth.getCurrentUser().getUid()));
                                    editor2.commit();

                                    Intent intent = new Intent(activity.getApplicationContext(), anamenu.class);
                                    intent.putExtra("useruid", AppController.getInstance().userId);
                                    intent.putExtra("phonenumber", String.valueOf(activity.auth.getCurrentUser().getPhoneNumber()));
                                    intent.putExtra("userdurum", "1");
                                    // Literal numbers here are put as int extras, whereas the
                                    // returning-user branch passes whatever types the User getters
                                    // return.
                                    intent.putExtra("now", 0);
                                    intent.putExtra("lastclicktime", 0);
                                    intent.putExtra("clickcount", 0);
                                    intent.putExtra("totalclickcount", 0);
                                    intent.putExtra("coincount", 1);
                                    intent.putExtra("totalordervalue", 0);
                                    intent.putExtra("userderece", "Starter");
                                    intent.putExtra("gift50", 0);
                                    intent.putExtra("gift100", 0);
                                    intent.putExtra("gift250", 0);
                                    intent.putExtra("gift500", 0);
                                    intent.putExtra("gift1000", 0);
                                    intent.putExtra("createdtime", serverTime);
                                    intent.putExtra("satlink", activity.getIntent().getStringExtra("satlink"));
                                    intent.putExtra("reklink", activity.getIntent().getStringExtra("reklink"));
                                    intent.putExtra("reklimit", activity.getIntent().getLongExtra("reklimit", 1000));
                                    intent.putExtra("useragreementlink", activity.getIntent().getStringExtra("useragreementlink"));
                                    intent.putExtra("reklamtakibi", activity.getIntent().getStringExtra("reklamtakibi"));
                                    intent.putExtra("policylink", activity.getIntent().getStringExtra("policylink"));
                                    intent.putExtra("responsestr", activity.getIntent().getStringExtra("responsestr"));
                                    intent.putExtra("hourlimit", activity.getIntent().getLongExtra("hourlimit", 5));
                                    intent.putExtra("eskikilit", activity.getIntent().getStringExtra("eskikilit"));
                                    intent.putExtra("timelimit", activity.getIntent().getLongExtra("timelimit", 0));
                                    intent.putExtra("blockcoinlimit", activity.getIntent().getLongExtra("blockcoinlimit", 10000));
                                    intent.putExtra("blockmodel1", activity.getIntent().getStringExtra("blockmodel1"));
                                    intent.putExtra("blockmodel2", activity.getIntent().getStringExtra("blockmodel2"));
                                    intent.putExtra("blockmodel1threshold", activity.getIntent().getLongExtra("blockmodel1threshold", 5));
                                    intent.putExtra("blockmodel2threshold", activity.getIntent().getLongExtra("blockmodel2threshold", 10));
                                    activity.startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        StringRequest timeReq = new StringRequest(Request.Method.GET, urlTime,
                                timeListener, errorListener);

                        requestQueue.add(timeReq);
                    }
                }

                // A cancelled read is ignored, and the user stays on the activation screen.
                @Override
                public final void onCancelled(firebasedb.DbError databaseError) {
                }
            };

            // Started only after AppController.userId has been set above, because both the path
            // and the callbacks read it.
            dbRef.child(AppController.getInstance().userId).addListenerForSingleValueEvent(valueListener);
        } else {
            Log.w("PhoneAuthActivity", "signInWithCredential:failure", task.getException());
            // Only invalid credentials, such as a wrong code, set an error on the code field;
            // other failures are only logged.
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                activity.codeInput.setError("Hatalı kod!");
            }
        }
    }
}
