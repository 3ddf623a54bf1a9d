/*
 * Shows a list of 25 hashtag groups, each locked until bought with coins, and copies an unlocked
 * group's hashtags to the clipboard when it is tapped. onCreate reads each group's unlock flag
 * from the "paylas" preferences, builds four parallel lists (title, hashtag text, price, unlock
 * flag) and hands them to HashtagAdapter. Tapping a row whose flag is "0" asks for confirmation,
 * after which spendCoin passes the price and row position to CoinSpender through a one-time read
 * of the current user's entry under "users". Tapping a row with any other flag value copies that
 * row's hashtag text.
 */
package com.jaltedor.likecandy;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.purchase.CoinSpender;
import app.purchase.HashtagAdapter;

import java.util.ArrayList;

import firebasedb.RemoteDatabase;

public class boostedhashtags extends AppCompatActivity {
/**
 * Shared database handle taken from RemoteDatabase.getInstance() in onCreate; spendCoin uses it,
 * so it must be set before any row can be clicked.
 */
public RemoteDatabase database;

/**
 * The four lists are parallel: index i in each describes the same group, and that index is the row
 * position the click handler receives, so every group must be added to all four lists in the same
 * order.
 */
public ArrayList<String> titles = new ArrayList<>();
public ArrayList<String> hashtagSets = new ArrayList<>();
    public ArrayList<String> prices = new ArrayList<>();
    public ArrayList<String> unlockStates = new ArrayList<>();

    /**
     * One unlock flag per group, filled from the preference keys "shared1" to "shared25"; the
     * number in each field name matches its key and the group's place in the list, counting from
     * 1.
     */
    public String groupUnlock1,groupUnlock2,groupUnlock3,groupUnlock4,groupUnlock5,groupUnlock6,
            groupUnlock7,groupUnlock8,groupUnlock9,groupUnlock10;
    public String groupUnlock11,groupUnlock12,groupUnlock13,groupUnlock14,groupUnlock15,groupUnlock16,
            groupUnlock17,groupUnlock18,groupUnlock19,groupUnlock20;
    public String groupUnlock21,groupUnlock22,groupUnlock23,groupUnlock24,groupUnlock25;

/**
 * Opened in private mode under the name "paylas"; this class only reads from it.
 */
public SharedPreferences prefs;
    public ListView hashtagList;
    public HashtagAdapter adapter;
/**
 * Fills the lists in a fixed order and then wires up the click handler; the flags are read only
 * once here, so the list reflects the stored state at the time the activity was created.
 */
@Override
public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_boostedhashtags);

    database = RemoteDatabase.getInstance();


    prefs = getSharedPreferences("paylas", MODE_PRIVATE);
    // A missing key falls back to "0", the same value the click handler treats as not yet bought,
    // so a fresh install starts with every group locked.
    groupUnlock1 = prefs.getString("shared1","0");
    groupUnlock2 = prefs.getString("shared2","0");
    groupUnlock3 = prefs.getString("shared3","0");
    groupUnlock4 = prefs.getString("shared4","0");
    groupUnlock5 = prefs.getString("shared5","0");
    groupUnlock6 = prefs.getString("shared6","0");
    groupUnlock7 = prefs.getString("shared7","0");
    groupUnlock8 = prefs.getString("shared8","0");
    groupUnlock9 = prefs.getString("shared9","0");
    groupUnlock10 = prefs.getString("shared10","0");
    groupUnlock11 = prefs.getString("shared11","0");
    groupUnlock12 = prefs.getString("shared12","0");
    groupUnlock13 = prefs.getString("shared13","0");
    groupUnlock14 = prefs.getString("shared14","0");
    groupUnlock15 = prefs.getString("shared15","0");
    groupUnlock16 = prefs.getString("shared16","0");
    groupUnlock17 = prefs.getString("shared17","0");
    groupUnlock18 = prefs.getString("shared18","0");
    groupUnlock19 = prefs.getString("shared19","0");
    groupUnlock20 = prefs.getString("shared20","0");
    groupUnlock21 = prefs.getString("shared21","0");
    groupUnlock22 = prefs.getString("shared22","0");
    groupUnlock23 = prefs.getString("shared23","0");
    groupUnlock24 = prefs.getString("shared24","0");
    groupUnlock25 = prefs.getString("shared25","0");

    // The view can only be found after setContentView above; before that call, findViewById
    // returns null.
    hashtagList = findViewById(R.id.listview12);
// Each block of four add calls defines one group; for example, this first block becomes position
// 0, priced "500", with the flag groupUnlock1 read from key "shared1".
titles.add("#instalike");
hashtagSets.add("#instalike #like #instagood #follow #instagram #instadaily #love #photooftheday #picoftheday #likes #likeforlikes #followme #photography #smile #me #beautiful #fashion #l #myself #followforfollowback #likeforfollow  #likeforlike #f #followback #followers #followforfollow #style #comment ");
// Prices are kept as strings and passed unchanged to the dialog text and to CoinSpender; the first
// five groups cost 500, groups 6 to 10 cost 250, groups 11 to 23 cost 100, and the last two cost
// 500 again.
prices.add("500");
    unlockStates.add(groupUnlock1);

    titles.add("#follow4follow");
    hashtagSets.add("#follow #like #f #followme #followforfollow #love #likes #instagood #likeforlike #followback #instalike #photooftheday #l #instadaily #picoftheday #amazing #smile #instafollow #bestoftheday #igers #style #instagram #girl #look #followers #follower #follows #me #food ");
    prices.add("500");
    unlockStates.add(groupUnlock2);

    titles.add("#like4likes");
    hashtagSets.add("#likeforlikes #like #follow #likes #followforfollowback #likeforfollow #instagram #instagood #love #photography #photooftheday #instalike #instadaily #picoftheday #fashion #l #followme #beautiful #followback #me  #smile #myself #followers #f #likeforlike #comment #followforfollow #lfl ");
    prices.add("500");
    unlockStates.add(groupUnlock3);

    titles.add("#girl");
    hashtagSets.add("#girl #love #like #follow #instagood #cute #photooftheday #style #beautiful #fashion #smile #happy #me #beauty #picoftheday #model #photography #selfie #instagram #art #photo #myself #followme #instadaily #instalike #makeup #life #fun #likeforlikes ");
    prices.add("500");
    unlockStates.add(groupUnlock4);

    titles.add("#friends");
    hashtagSets.add("#friends #love #like #instagood #follow #happy #fun #photooftheday #smile #family #picoftheday #cute #instagram #beautiful #life #me #photography #fashion #nature #friendship #instadaily #followme #summer #art #girl #selfie #instalike #style #music ");
    prices.add("500");
    unlockStates.add(groupUnlock5);

    titles.add("#smile");
    hashtagSets.add("#smile #love #like #follow #instagood #photooftheday #beautiful #me #picoftheday #instagram #photography #instadaily #myself #fashion #happy #followme #instalike  #likeforlikes #style #likes #l #cute #life #followforfollowback #art #girl #photo #selfie ");
    // From here through the tenth group, the price drops to 250.
    prices.add("250");
    unlockStates.add(groupUnlock6);

    titles.add("#photo");
    hashtagSets.add("#photo #photography #photooftheday #love #instagood #instagram #like #picoftheday #art #follow #beautiful #nature #photographer #style #fashion #me #myself #model #happy #smile  #photoshoot #likeforlikes #instadaily #travel #beauty #cute #life #selfie ");
    prices.add("250");
    unlockStates.add(groupUnlock7);

    titles.add("#music");
    hashtagSets.add("#music #love #hiphop #art #rap #musician #artist #instagood #instagram #singer #musica #follow #like #dj #rock #dance #photography #s #song #guitar  #life #happy #newmusic #producer #viral #fashion #style #nature ");
    prices.add("250");
    unlockStates.add(groupUnlock8);

    titles.add("#makeup");
    hashtagSets.add("#makeup #beauty #makeupartist #fashion #love #mua #photography #like #beautiful #instagood #makeuptutorial #model #follow #style #instagram #girl #photooftheday #art #cute #skincare #selfie #makeuplover #photo #myself #me #smile #picoftheday  #makeupaddict ");
    prices.add("250");
    unlockStates.add(groupUnlock9);

    titles.add("#model");
    hashtagSets.add("#model #fashion #photography #love #style #instagood #photooftheday #beauty #like #instagram #beautiful #follow #photo #art #picoftheday #cute #myself #photoshoot #girl #smile #portrait #me #happy #likeforlikes  #photographer #modeling #selfie #nature ");
    prices.add("250");
    unlockStates.add(groupUnlock10);


    titles.add("#amazing");
    hashtagSets.add("#amazing #follow #like #love #instagood #photooftheday #beautiful #picoftheday #instalike #instadaily #smile #nature #followme #style #bestoftheday #food #likes #photography #girl #igers #instagram #look #travel #instafollow #happy #beauty #instacool #cute #fashion ");
    // Groups 11 through 23 all cost 100.
    prices.add("100");
    unlockStates.add(groupUnlock11);

    titles.add("#design");
    hashtagSets.add("#design #art #interiordesign #architecture #designer #fashion #interior #love #graphicdesign #homedecor #style #home #handmade #illustration #decor #artist #instagood #photography #artwork #o #drawing #d #creative #instagram #inspiration #logo #luxury #dise #furniture ");
    prices.add("100");
    unlockStates.add(groupUnlock12);

    titles.add("#sunset");
    hashtagSets.add("#sunset #nature #photography #sky #travel #love #photooftheday #landscape #ig #sunsetphotography #beach #naturephotography #instagood #summer #sun #beautiful #sunrise #picoftheday #clouds #photo #sea #travelphotography #instagram #sunsets #landscapephotography #like #art #sunsetlover #photographer ");
    prices.add("100");
    unlockStates.add(groupUnlock13);

    titles.add("#nofilter");
    hashtagSets.add("#nofilter #instagood #love #nature #photooftheday #picoftheday #photography #follow #like #instadaily #sunset #beautiful #instagram #nofilterneeded #igers #tbt #happy #instamood #summer #travel #f #bestoftheday #sky #selfie #followme #naturephotography #photo #me #fashion ");
    prices.add("100");
    unlockStates.add(groupUnlock14);

    titles.add("#lifestyle");
    hashtagSets.add("#lifestyle #love #life #instagood #motivation #fitness #instagram #fashion #happy #like #photography #follow #style #inspiration #photooftheday #loveyourself #quotes #happiness #beauty #travel #success  #positivevibes #goals #nature #believe #mindset #selflove #model ");
    prices.add("100");
    unlockStates.add(groupUnlock15);

    titles.add("#motivation");
    hashtagSets.add("#motivation #love #inspiration #fitness #life #quotes #lifestyle #instagood #success #motivationalquotes #instagram #workout #goals #believe #positivevibes #mindset #happy #happiness #gym #selflove  #follow #like #loveyourself #fitnessmotivation #fit #training #inspirationalquotes #entrepreneur ");
    prices.add("100");
    unlockStates.add(groupUnlock16);

    titles.add("#handmade");
    hashtagSets.add("#handmade #art #fashion #love #design #handmadewithlove #handcrafted #homedecor #diy #jewelry #smallbusiness #handmadejewelry #hechoamano #style #craft #crochet #shopsmall #etsy #n #instagood #accessories #madewithlove  #gift #supportsmallbusiness #shoplocal #artist #interiordesign #homemade ");
    prices.add("100");
    unlockStates.add(groupUnlock17);

    titles.add("#instamood");
    hashtagSets.add("#instamood #instagood #instadaily #instagram #follow #like #love #photooftheday #instalike #picoftheday #igers #photography #me #followme #insta #l #instapic #life #selfie #smile #likeforlikes #myself #style #fashion #beautiful #fun #likes #happy #nature ");
    prices.add("100");
    unlockStates.add(groupUnlock18);

    titles.add("#artist");
    hashtagSets.add("#artist #art #artwork #drawing #artistsoninstagram #painting #love #music #illustration #sketch #digitalart #photography #artoftheday #draw #instagood #instaart #instagram #design #arte #portrait #photooftheday #like #follow #contemporaryart #creative #beautiful #fashion #photo #nature ");
    prices.add("100");
    unlockStates.add(groupUnlock19);

    titles.add("#explore");
    hashtagSets.add("#explore #explorepage #viral #love #travel #follow #instagram #exploremore #photography #nature #like #instagood #adventure #trending #likeforlikes #tiktok #photooftheday #followforfollowback #music #memes #travelphotography #edits #wanderlust #art #fashion #beautiful #travelgram #likes #instadaily ");
    prices.add("100");
    unlockStates.add(groupUnlock20);

    titles.add("#drawing");
    hashtagSets.add("#drawing #art #artist #sketch #illustration #draw #artwork #digitalart #painting #artistsoninstagram #fanart #sketchbook #drawings #instaart #anime #love #arte #artoftheday #portrait #design #sketching #ink #doodle #digitaldrawing #inktober #photography #pencildrawing #pencil #instagram ");
    prices.add("100");
    unlockStates.add(groupUnlock21);

    titles.add("#funny");
    hashtagSets.add("#funny #memes #meme #funnymemes #lol #dankmemes #love #fun #comedy #follow #memesdaily #like #instagram #humor #instagood #tiktok #funnyvideos #lmao #dank #cute #dailymemes  #edgymemes #jokes #laugh #offensivememes #memepage #explorepage #happy ");
    prices.add("100");
    unlockStates.add(groupUnlock22);

    titles.add("#tagsforlikes");
    hashtagSets.add("#tagsforlikes #like #follow #instagood #photooftheday #love #followme #likes #instalike #picoftheday #instadaily #likeforlike #beautiful #f #smile #me #fashion #l #girl #instagram #cute #amazing #style #happy #followforfollow #tflers #bestoftheday #igers #food ");
    prices.add("100");
    unlockStates.add(groupUnlock23);

    titles.add("#photooftheday");
    hashtagSets.add("#photooftheday #photography #instagood #love #picoftheday #like #follow #instagram #beautiful #fashion #instadaily #photo #nature #me #smile #followme #likeforlikes  #art #instalike #happy #likes #style #myself #photographer #travel #cute #followforfollowback #l ");
    // The last two groups go back to a price of 500.
    prices.add("500");
    unlockStates.add(groupUnlock24);

    titles.add("#photography");
    hashtagSets.add("#photography #photooftheday #love #instagood #instagram #like #photo #picoftheday #follow #nature #beautiful #fashion #art  #photographer #likeforlikes #instadaily #me #smile #myself #travel #instalike #model #photoshoot #followme #style #likes #followforfollowback #happy ");
    prices.add("500");
    unlockStates.add(groupUnlock25);


    // The adapter is given the lists themselves, and only after all 25 groups have been added to
    // them.
    adapter = new HashtagAdapter(this, titles, hashtagSets, prices, unlockStates);
hashtagList.setAdapter(adapter);
// position indexes the same parallel lists the adapter was built from, so a click on row 3 reads
// titles, prices, hashtagSets and unlockStates at index 3.
hashtagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only the exact string "0" counts as locked; any other stored value, not just "1", leads
        // to the copy branch.
        String un = unlockStates.get(position);
        // "0" marks a group that has not been bought yet
        if(un.equals("0")){
            // boostedhashtags.this is needed here and for the toast below, because a plain this
            // inside the listener refers to the listener, not to a Context.
            AlertDialog.Builder adb = new AlertDialog.Builder(boostedhashtags.this);
            adb.setTitle("Buy ");
            // The price shown is the same string later passed to spendCoin, for example "250" for
            // the sixth group.
            adb.setMessage("Want to buy this hashtag group for "+prices.get(position)+" coins?");
            // Passing a null listener means "No" simply closes the dialog and nothing is sent to
            // spendCoin.
            adb.setNegativeButton("No", null);
            adb.setPositiveButton("Yes", new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // position is declared final so this inner listener can use it; spendCoin runs
                    // only when the user taps "Yes".
                    spendCoin(prices.get(position),position);


                }});
            adb.show();
        }else{
            // Copies the row's whole hashtag string, including its trailing space, as plain text
            // labelled "hashtag:".
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip =
                    ClipData.newPlainText("hashtag:", hashtagSets.get(position));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(boostedhashtags.this, "Hashtags copied!", Toast.LENGTH_LONG).show();
        }
    }
});

    }
/**
 * Registers a CoinSpender, given this activity, the price string and the row position, as a
 * one-time listener on users/<userId>, with userId taken from AppController; anything done with
 * the price happens in that listener once the read returns, and this method changes no state
 * itself.
 */
private void spendCoin(String price,int position){
    database.getReference("users").child(AppController.getInstance().userId).addListenerForSingleValueEvent(new CoinSpender(boostedhashtags.this,price,position));

}
}
