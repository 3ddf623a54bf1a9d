/*
 * Decides, after a reward-ad click, whether the user may earn another reward. It compares the
 * stored click counters with limits carried as intent extras, using the server time from a JSON
 * response instead of the device clock. It first builds a remaining-time label on the fragment. It
 * then dismisses the ad and requests a reward, shows an hourly-limit toast, or, once the total
 * limit is reached, reads the others node and may launch kredisatinal with every price, campaign
 * and status value as extras.
 */
package app.purchase;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jaltedor.likecandy.User;
import com.jaltedor.likecandy.kredisatinal;
import com.jaltedor.likecandy.others;

import firebasedb.DbSnapshot;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import firebasedb.DbError;
import firebasedb.DbValueCallback;

public final class UserClickCallback implements DbValueCallback {
    @Override
    public final void onDataChange(DbSnapshot snapshot) {
        // A missing user node ends here with no toast and no reward.
        if (snapshot.exists()) {
            User user = snapshot.getValue(User.class);
            long lastClickTime = user.getLastclicktime();

            try {
                // Time left in the hourly click window, measured against the server clock
                long serverTime = Long.parseLong(this.response.getString("milliseconds_since_epoch"));
                // remaining is one hour minus the time since the last click. For example, a last
                // click at t and a server time of t + 2415000 gives 3600000 - 2415000 = 1185000
                // ms.
                long hourMillis = 3600000L;
                long span = serverTime - lastClickTime;
                long remaining = hourMillis - span;
                // The server time is parsed again and the hour is reassigned to span, so span -
                // sinceClick equals remaining.
                serverTime = Long.parseLong(this.response.getString("milliseconds_since_epoch"));
                span = 3600000L;
                long sinceClick = serverTime - lastClickTime;
                // With under one minute left, only seconds are shown. A negative remaining,
                // meaning the hour has already passed, also takes this branch.
                if (span - sinceClick < 60000L) {
                    this.outer.holder.fragment.remainingTimeText = String.format("Kalan S\u00fcre: %02d sn", TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining)));
                } else {
                    // The seconds part is total seconds minus the whole minutes in seconds. For
                    // 1185000 ms that gives 19 min and 1185 - 1140 = 45 s.
                    this.outer.holder.fragment.remainingTimeText = String.format("Kalan S\u00fcre: %02d dk %02d sn", TimeUnit.MILLISECONDS.toMinutes(remaining), TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining)));
                }

                Log.d("zamanlar: ", String.valueOf(this.clickTime) + " - En son t\u0131klanan: " + String.valueOf(lastClickTime) + " fark : " + String.valueOf(lastClickTime) + " - " + String.valueOf(remaining) + " --- " + this.outer.holder.fragment.remainingTimeText);
                // reklimit defaults to 1000 total clicks when the extra is missing. At or above
                // it, the user is pointed toward buying credits instead.
                if (user.getTotalclickcount() < this.outer.holder.fragment.getActivity().getIntent().getLongExtra("reklimit", 1000L)) {
                    // A reward is requested only when clickcount is below hourlimit (default 5)
                    // and a full hour has passed, meaning remaining is negative. With exactly one
                    // hour gone, remaining is 0 and the check still fails.
                    if (user.getClickcount() < this.outer.holder.fragment.getActivity().getIntent().getLongExtra("hourlimit", 5L) && hourMillis - (Long.parseLong(this.response.getString("milliseconds_since_epoch")) - lastClickTime) < 0L) {
                        this.outer.holder.fragment.rewardAd.dismiss();
                        this.outer.holder.fragment.requestReward();
                    } else {
                        this.outer.holder.fragment.rewardAd.dismiss();
                        Toast.makeText(this.outer.holder.fragment.getContext(), "Saatlik limitiniz doldu!\nSaatte en fazla " + String.valueOf(this.outer.holder.fragment.getActivity().getIntent().getLongExtra("hourlimit", 5L)) + " Kredi Kazanabilirsiniz..." + this.outer.holder.fragment.remainingTimeText, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.outer.holder.fragment.getContext(), "Reklam T\u0131klama Limitiniz doldu!\nKredi sat\u0131n alarak uygulamay\u0131 kullanmaya devam edebilirsiniz..." + this.outer.holder.fragment.remainingTimeText, Toast.LENGTH_LONG).show();
                    // The others node is read once. The purchase screen opens only when
                    // kredisatisi is "1".
                    this.outer.holder.fragment.database.getReference("others").addListenerForSingleValueEvent(new DbValueCallback() {
                        @Override
                        public final void onDataChange(DbSnapshot othersSnapshot) {
                            others settings = othersSnapshot.getValue(others.class);

                            if (settings.getKredisatisi().equals("1")) {
                                Intent intent = new Intent(UserClickCallback.this.outer.holder.fragment.getContext(), kredisatinal.class);
                                intent.putExtra("satlink", settings.getSatlink());
                                intent.putExtra("nerden", "anamenü");
                                // Long.parseLong throws NumberFormatException for a non-numeric
                                // kampanya string, and this inner callback does not catch it.
                                intent.putExtra("kampanya50", Long.parseLong(settings.getKampanya50()));
                                intent.putExtra("kampanya100", Long.parseLong(settings.getKampanya100()));
                                intent.putExtra("kampanya250", Long.parseLong(settings.getKampanya250()));
                                intent.putExtra("kampanya500", Long.parseLong(settings.getKampanya500()));
                                intent.putExtra("kampanya1000", Long.parseLong(settings.getKampanya1000()));
                                intent.putExtra("kampanya2000", Long.parseLong(settings.getKampanya2000()));
                                intent.putExtra("tutar50", settings.getTutar50());
                                intent.putExtra("tutar100", settings.getTutar100());
                                intent.putExtra("tutar250", settings.getTutar250());
                                intent.putExtra("tutar500", settings.getTutar500());
                                intent.putExtra("tutar1000", settings.getTutar1000());
                                intent.putExtra("tutar2000", settings.getTutar2000());
                                intent.putExtra("durum50", settings.getDurum50());
                                intent.putExtra("durum100", settings.getDurum100());
                                intent.putExtra("durum250", settings.getDurum250());
                                intent.putExtra("durum500", settings.getDurum500());
                                intent.putExtra("durum1000", settings.getDurum1000());
                                intent.putExtra("durum2000", settings.getDurum2000());
                                intent.putExtra("gpacontroller", settings.getGpacontroller());
                                // The screen is started through the fragment's
                                // creditPurchaseLauncher rather than startActivity.
                                UserClickCallback.this.outer.holder.fragment.creditPurchaseLauncher.launch(intent);
                            }

                        }

                        @Override
                        public final void onCancelled(DbError error) {
                        }
                    });
                }

            } catch (JSONException e) {
                // A missing milliseconds_since_epoch key raises JSONException. It ends here with
                // only a stack trace, so the user sees no toast and gets no reward.
                e.printStackTrace();
            }
        }

    }

    /**
     * A cancelled user read is ignored with no feedback.
     */
    @Override
    public final void onCancelled(DbError error) {
    }

    /**
     * response must hold milliseconds_since_epoch. clickTime is used only in the log line.
     */
    public UserClickCallback(final BoostFragment.RewardButtonListener.RewardResponseListener outer, JSONObject response, long clickTime) {
        this.outer = outer;
        this.response = response;
        this.clickTime = clickTime;
    }

    public final BoostFragment.RewardButtonListener.RewardResponseListener outer;
    public final JSONObject response;
    public final long clickTime;
}
