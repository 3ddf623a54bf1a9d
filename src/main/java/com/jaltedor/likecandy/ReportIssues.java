/*
 * Support form: a spinner of categories from options_array, a text box and a send button that
 * hands an email to a chooser. For the "Delete Account Datas" category it first reads the current
 * user's node and, only for an existing user whose userdurum is "1", adds the phone number and
 * user code to the body; other categories send the typed text directly.
 */
package com.jaltedor.likecandy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import firebasedb.DbError;
import firebasedb.DbSnapshot;
import firebasedb.DbValueCallback;
import firebasedb.RemoteDatabase;

public class ReportIssues extends AppCompatActivity{
    public Spinner categorySpinner;
    public Button sendButton;
    public EditText contentInput;
    public RemoteDatabase database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_issues);

        database = RemoteDatabase.getInstance();
        categorySpinner = (Spinner)findViewById(R.id.options_spinner);
        contentInput = (EditText)findViewById(R.id.et_content);
        sendButton = (Button)findViewById(R.id.btn_send);

        // Spinner items come from the options_array string resource, so its labels are what the
        // category check compares against.
        ArrayAdapter<CharSequence> adapter =  ArrayAdapter.createFromResource(this,R.array.options_array, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
        // The listener's callbacks are empty; the chosen item is read again when send is pressed.
        categorySpinner.setOnItemSelectedListener(new SpinnerItemListener());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact, case-sensitive match on the displayed label, so changing that label in
                // options_array turns this branch off.
                if(categorySpinner.getSelectedItem().toString().equals("Delete Account Datas"))
                {
                    database.getReference("users").child(AppController.getInstance().userId).addListenerForSingleValueEvent(new DbValueCallback() {
                        @Override
                        public void onDataChange(DbSnapshot dataSnapshot) {
                            // A missing node or a userdurum other than "1" means the press has no
                            // visible effect.
                            if (dataSnapshot.exists()) {
                                final User usermodel = dataSnapshot.getValue(User.class);
                                if(usermodel.getUserdurum().equals("1")) {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                                    i.putExtra(Intent.EXTRA_SUBJECT, categorySpinner.getSelectedItem().toString() + " - " + "Like Candy");
                                    // The typed text is followed by a blank line and then the
                                    // phone number and user code taken from the stored user
                                    // record.
                                    i.putExtra(Intent.EXTRA_TEXT,  contentInput.getText().toString() + "\n\n" + " My account's phone number is "+ usermodel.getPhonenumber()+"\n"+" My account's code is : "+ usermodel.getUseruid());
                                    // message/rfc822 steers the chooser toward email apps.
                                    i.setType("message/rfc822");
                                    startActivity(Intent.createChooser(i, "Choose email client:"));
                                }
                            }
                        }
                        @Override
                        public void onCancelled(DbError databaseError) {
                        }
                    });
                }
                else {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, categorySpinner.getSelectedItem().toString() + " - " + "Like Candy");
                    i.putExtra(Intent.EXTRA_TEXT, contentInput.getText().toString());
                    i.setType("message/rfc822");
                    // This path needs no database read, so the chooser opens at once for every
                    // other category.
                    startActivity(Intent.createChooser(i, "Choose email client:"));
                }
            }
        });
    }
}
