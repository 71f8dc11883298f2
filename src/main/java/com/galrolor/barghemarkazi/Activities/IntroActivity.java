/*
 * Onboarding carousel built on the AppIntro library. onCreate adds four layout-based slides and
 * sets colours, button labels and vibration. The done button and the skip button both open
 * LoginActivity and close the intro.
 */
package com.galrolor.barghemarkazi.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.galrolor.barghemarkazi.Interface.SampleSlide;

public class IntroActivity extends AppIntro
{
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Each slide comes from SampleSlide.create with a layout resource id, and the slides
        // appear in the order they are added.
        try
        {
            setImmersiveMode(false);
            addSlide(SampleSlide.create(2131558448));
            addSlide(SampleSlide.create(2131558621));
            addSlide(SampleSlide.create(2131558622));
            addSlide(SampleSlide.create(2131558623));
            setBarColor(Color.parseColor("#002f66"));
            setSeparatorColor(Color.parseColor("#ffffff"));
            setImmersiveMode(false);
            setDoneText("عضویت");
            setSkipText("بی خیال");
            showSkipButton(true);
            setProgressButtonEnabled(true);
            setVibrate(true);
            setVibrateIntensity(20);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onDonePressed(Fragment fragment)
    {
        super.onDonePressed(fragment);
        try
        {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            // Finishing takes the intro off the back stack, so pressing back on the login screen
            // does not return here.
            finish();
        }
        catch (Exception e) {
        }
    }

    @Override
    public final void onSkipPressed(Fragment fragment)
    {
        super.onSkipPressed(fragment);
        try
        {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            // Same exit path as done, so skipping still leads to login.
            finish();
        }
        catch (Exception e) {
        }
    }
}
