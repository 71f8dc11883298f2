/*
 * Application base that installs MultiDex as soon as its base context is attached, before other
 * startup code runs.
 */
package com.galrolor.barghemarkazi;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class pooyaghandi extends MultiDexApplication {
    @Override
    public final void attachBaseContext(Context base){
        super.attachBaseContext(base);
      MultiDex.install(this);
    }


}
