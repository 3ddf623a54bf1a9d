/*
 * Opens the help Instagram account named in a database read. It first tries the Instagram app with
 * an instagram.com address that has the _u/ prefix, restricted to the com.instagram.android
 * package. If that app is missing, it falls back to the plain profile address for any handler.
 */
package app.purchase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jaltedor.likecandy.anamenu;
import com.jaltedor.likecandy.others;

import firebasedb.DbError;
import firebasedb.DbSnapshot;
import firebasedb.DbValueCallback;

public final class InstagramOpener implements DbValueCallback {
   public final anamenu activity;

   @Override
   public final void onCancelled(DbError dbError) {
   }

   @Override
   public final void onDataChange(DbSnapshot snapshot) {
      // There is no exists check, so the rest depends on the node being present.
      others helpInfo = snapshot.getValue(others.class);
      Uri appUri = Uri.parse("http://instagram.com/_u/" + helpInfo.getHelpaccount());
      Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
      // Restricting the package makes startActivity throw ActivityNotFoundException when that app
      // is missing, which selects the fallback.
      intent.setPackage("com.instagram.android");

      try {
         this.activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // Instagram app not installed: open the profile in a browser
         this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + helpInfo.getHelpaccount())));
      }

   }

   public InstagramOpener(anamenu activity) {
      this.activity = activity;
   }
}
