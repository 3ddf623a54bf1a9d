package app.purchase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jaltedor.likecandy.anamenu;
import com.jaltedor.likecandy.others;

import e1.DbSnapshot;
import z5.DbError;
import z5.DbValueCallback;

public final class InstagramOpener implements DbValueCallback {
   public final anamenu activity;

   @Override
   public final void onFailure(DbError dbError) {
   }

   @Override
   public final void onDataChange(DbSnapshot snapshot) {
      others helpInfo = (others)snapshot.getValue(others.class);
      Uri appUri = Uri.parse(android.support.v4.media.d.l("http://instagram.com/_u/").append(helpInfo.getHelpaccount()).toString());
      Intent intent = new Intent("android.intent.action.VIEW", appUri);
      intent.setPackage("com.instagram.android");

      try {
         this.activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         // Instagram app not installed: open the profile in a browser
         this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(android.support.v4.media.d.l("http://instagram.com/").append(helpInfo.getHelpaccount()).toString())));
      }

   }

   public InstagramOpener(anamenu activity) {
      super();
      this.activity = activity;
   }
}
