/*
 * Application startup that makes the bundled font the default text face. It first sets
 * Calligraphy's default font path, then uses reflection to assign the same font to Typeface's
 * static DEFAULT field. Each step has its own try, so a failure in the first does not skip the
 * second.
 */
package com.galrolor.barghemarkazi;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppStart extends Application{

    @Override
    public final void onCreate() {
        super.onCreate();

        try{
            // Calligraphy applies this path to text views it inflates. It only takes effect where
            // its context wrapper is in use.
            CalligraphyConfig.initDefault(
                    new CalligraphyConfig.Builder()
                            .setDefaultFontPath("font/iransans.ttf")

                            .build());
        }catch (Exception ex){
            ex.printStackTrace();
        }


        Context context = getApplicationContext();
        // Replaces a static Typeface field with the bundled font via reflection
        try {
            // Loads the font from the app's assets, using the same path given to Calligraphy
            // above.
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), "font/iransans.ttf");
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField("DEFAULT");
            defaultFontTypefaceField.setAccessible(true);
            // The target is null because DEFAULT is a static field.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception ex) {
            // A failed lookup or assignment is only logged, and startup continues with the system
            // default face.
            Log.e("TypefaceUtil", "Can not set custom font font/iransans.ttf instead of font/iransans.ttf");
        }

    }

}
