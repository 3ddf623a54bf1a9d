/*
 * Spends coins to unlock one boosted hashtag slot, on a single read of the current user's record.
 * For an active user whose balance covers the price, it writes the reduced balance and marks the
 * slot "1" in the screen's unlockStates list. It then refreshes the adapter and stores the unlock
 * in shared preferences under shared<slotIndex+1>. The boostedhashtags screen supplies the
 * database, list, adapter and prefs. The price arrives as a string and is parsed at each use.
 */
package app.purchase;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.User;
import com.jaltedor.likecandy.boostedhashtags;

import firebasedb.DbError;
import firebasedb.DbReference;
import firebasedb.DbSnapshot;
import firebasedb.DbValueCallback;

import java.util.HashMap;

public final class CoinSpender implements DbValueCallback {
   public final boostedhashtags screen;
   /**
    * Must be a decimal integer string; Integer.parseInt throws NumberFormatException otherwise.
    */
   public final String price;
   /**
    * Zero-based. Values 0 to 24 map to keys shared1 to shared25; other in-range list indexes
    * change the list and adapter but store no preference.
    */
   public final Integer slotIndex;

   @Override
   public final void onCancelled(DbError dbError) {
   }

   @Override
   public final void onDataChange(DbSnapshot snapshot) {
      // With no user node nothing is charged or unlocked.
      if (snapshot.exists()) {
         User user = (User)snapshot.getValue(User.class);
         if (user.getUserdurum().equals("1")) {
            // The check is inclusive: a balance of 100 with price "100" passes and leaves 0.
            if (user.getCoincount() >= Integer.parseInt(this.price)) {
               DbReference userRef = this.screen.database.getReference("users/" + AppController.getInstance().userId);
               HashMap<String, Object> map = new HashMap<>();
               // The balance comes from this snapshot. Example: 250 with price "100" writes 150.
               map.put("/coincount", user.getCoincount() - Integer.parseInt(this.price));
               // The write is not awaited; the list, adapter and preferences below change
               // immediately.
               userRef.updateChildren(map);
               // List.set throws IndexOutOfBoundsException if slotIndex is outside the list.
               this.screen.unlockStates.set(this.slotIndex, "1");
               this.screen.adapter.notifyDataSetChanged();
               SharedPreferences.Editor editor;
               // Example: slotIndex 0 stores shared1 and slotIndex 24 stores shared25, always with
               // the value "1".
               if (this.slotIndex == 0) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared1", "1");
                  // commit writes synchronously and returns a success flag that is not checked.
                  editor.commit();
               } else if (this.slotIndex == 1) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared2", "1");
                  editor.commit();
               } else if (this.slotIndex == 2) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared3", "1");
                  editor.commit();
               } else if (this.slotIndex == 3) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared4", "1");
                  editor.commit();
               } else if (this.slotIndex == 4) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared5", "1");
                  editor.commit();
               } else if (this.slotIndex == 5) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared6", "1");
                  editor.commit();
               } else if (this.slotIndex == 6) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared7", "1");
                  editor.commit();
               } else if (this.slotIndex == 7) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared8", "1");
                  editor.commit();
               } else if (this.slotIndex == 8) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared9", "1");
                  editor.commit();
               } else if (this.slotIndex == 9) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared10", "1");
                  editor.commit();
               } else if (this.slotIndex == 10) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared11", "1");
                  editor.commit();
               } else if (this.slotIndex == 11) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared12", "1");
                  editor.commit();
               } else if (this.slotIndex == 12) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared13", "1");
                  editor.commit();
               } else if (this.slotIndex == 13) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared14", "1");
                  editor.commit();
               } else if (this.slotIndex == 14) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared15", "1");
                  editor.commit();
               } else if (this.slotIndex == 15) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared16", "1");
                  editor.commit();
               } else if (this.slotIndex == 16) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared17", "1");
                  editor.commit();
               } else if (this.slotIndex == 17) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared18", "1");
                  editor.commit();
               } else if (this.slotIndex == 18) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared19", "1");
                  editor.commit();
               } else if (this.slotIndex == 19) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared20", "1");
                  editor.commit();
               } else if (this.slotIndex == 20) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared21", "1");
                  editor.commit();
               } else if (this.slotIndex == 21) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared22", "1");
                  editor.commit();
               } else if (this.slotIndex == 22) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared23", "1");
                  editor.commit();
               } else if (this.slotIndex == 23) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared24", "1");
                  editor.commit();
               } else if (this.slotIndex == 24) {
                  editor = this.screen.prefs.edit();
                  editor.putString("shared25", "1");
                  editor.commit();
               }
            } else {
               // Duration 1 is Toast.LENGTH_LONG; no balance or slot changes on this path.
               Toast.makeText(this.screen, "Not enough coins!", 1).show();
            }

         } else {
            // Accounts that are not active are crashed on purpose
            throw new RuntimeException("This is a crash");
         }
      }
   }

   /**
    * price and slotIndex are kept as given and used only when the read returns.
    */
   public CoinSpender(boostedhashtags screen, String price, Integer slotIndex) {
      super();
      this.screen = screen;
      this.price = price;
      this.slotIndex = slotIndex;
   }
}
