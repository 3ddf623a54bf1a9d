/*
 * An activity that only shows the activity_dialogduyuru layout and has no logic of its own.
 */
package com.jaltedor.likecandy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class dialogduyuru extends AppCompatActivity {
@Override
public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dialogduyuru);
}
}
