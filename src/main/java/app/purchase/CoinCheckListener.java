/*
 * Checks, from one read of the user's node, whether the user has enough coins for the service at
 * position in the owner fragment's list. With enough coins it posts ShowScrollRunnable and shows
 * the service description. Otherwise it hides the options panel, scrolls toward the likes button
 * and asks in a dialog whether to add credit. A yes reads the others node once and, when credit
 * sales are on, opens kredisatinal through creditPurchaseLauncher with prices and flags as extras.
 */
package app.purchase;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaltedor.likecandy.R;
import com.jaltedor.likecandy.User;
import com.jaltedor.likecandy.kredisatinal;
import com.jaltedor.likecandy.others;

public final class CoinCheckListener implements firebasedb.DbValueCallback {
    public final BoostFragment owner;
    /**
     * Index into owner.services; it must still be valid when the asynchronous read returns.
     */
    public final int position;

    public CoinCheckListener(BoostFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCancelled(firebasedb.DbError databaseError) {
    }

    @Override
    public final void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            User user = dataSnapshot.getValue(User.class);
            if (user.getUserdurum().equals("1")) {
                Log.d("kredideneme", String.valueOf(user.getCoincount()) + " - " + this.owner.services.get(this.position).getKat_minadet());
                // minkredi is parsed as an int and throws NumberFormatException if it is not
                // numeric. For example, 40 coins against "50" fails and goes to the dialog, while
                // 50 against "50" passes.
                if (user.getCoincount() >= Integer.parseInt(this.owner.services.get(this.position).getKat_minkredi())) {
                    // Posted to the scroll view's queue, so ShowScrollRunnable runs later on the
                    // UI thread, after work already queued.
                    this.owner.scrollView.post(new ShowScrollRunnable(this.owner));
                    this.owner.infoText.setText(this.owner.services.get(this.position).getKat_aciklama());
                    return;
                }
                this.owner.optionsPanel.setVisibility(View.INVISIBLE);
                // Animates scrollY over 2000 ms to 100 px above the likes button's top; with a top
                // of 900 the target is 800.
                ObjectAnimator scrollAnimator = ObjectAnimator.ofInt(this.owner.scrollView, "scrollY", new int[]{this.owner.likesButton.getTop() - 100});
                scrollAnimator.setDuration(2000).start();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this.owner.getContext(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("Yeterli Krediniz Yok!");
                sweetAlertDialog.setContentText("Şimdi kredi eklemek ister misiniz?");
                sweetAlertDialog.setCancelText("Hayır");
                sweetAlertDialog.setConfirmText("Evet");
                sweetAlertDialog.setCancelClickListener(new CancelClickListener());
                // Confirming does not close the dialog; it only starts the read below.
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public final void onClick(SweetAlertDialog sDialog) {
                        // A single-value read, so later changes to others do not relaunch the
                        // screen.
                        CoinCheckListener.this.owner.database.getReference("others").addListenerForSingleValueEvent(new firebasedb.DbValueCallback() {
                            @Override
                            public final void onCancelled(firebasedb.DbError databaseError) {
                            }

                            @Override
                            public final void onDataChange(firebasedb.DbSnapshot dataSnapshot) {
                                others settings = dataSnapshot.getValue(others.class);
                                // Only the exact string "1" opens the purchase screen; any other
                                // value leaves the dialog open and does nothing more.
                                if (settings.getKredisatisi().equals("1")) {
                                    Intent intent = new Intent(CoinCheckListener.this.owner.getContext(), kredisatinal.class);
                                    intent.putExtra("satlink", settings.getSatlink());
                                    intent.putExtra("nerden", "anamenü");
                                    // The kampanya values are parsed to long and throw
                                    // NumberFormatException on non-numeric text, which stops the
                                    // launch. The tutar and durum values pass through unparsed.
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
                                    // Launched through the owner's activity-result launcher, so
                                    // the result returns to the fragment's registered callback,
                                    // not here.
                                    CoinCheckListener.this.owner.creditPurchaseLauncher.launch(intent);
                                }
                            }
                        });
                    }
                });
                // Registered before show() so the content text is centered as the dialog appears.
                sweetAlertDialog.setOnShowListener(new ContentAlignListener(sweetAlertDialog));
                // The dialog's views exist only once show() has built its content, so the two
                // button backgrounds are set right after this call.
                sweetAlertDialog.show();
                ((Button) sweetAlertDialog.findViewById(R.id.confirm_button)).setBackgroundResource(R.drawable.rounded_edittext6);
                ((Button) sweetAlertDialog.findViewById(R.id.cancel_button)).setBackgroundResource(R.drawable.rounded_edittext5);
                return;
            }
            // Accounts whose status is not active are stopped on purpose
            throw new RuntimeException("This is a crash");
        }
    }
}
