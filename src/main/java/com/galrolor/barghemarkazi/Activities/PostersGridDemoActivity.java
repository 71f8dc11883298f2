/*
 * A plain screen that only sets a fixed layout in onCreate; it loads no data and adds no menu.
 */
package com.galrolor.barghemarkazi.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class PostersGridDemoActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558441);
    }

}
