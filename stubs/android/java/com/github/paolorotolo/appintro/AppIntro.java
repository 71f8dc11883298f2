/*
 * Stands in for AppIntro (com.github.paolorotolo:appintro). Its one served release (4.1.0) is built
 * on the old support library, whose resources cannot be linked beside androidx's in this build
 * (see README): only the members the app calls, on androidx.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An intro screen: the added slides in a swipeable pager above a bar with a skip button, the page
 * dots and a next button that turns into the done button on the last slide. Done and skip end the
 * intro; subclasses add what follows.
 */
public abstract class AppIntro extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private LinearLayout bar;
    private View separator;
    private Button skipButton;
    private Button nextButton;
    private TextView dots;
    private CharSequence doneText = "\u2713";
    private boolean vibrate;
    private int vibrateIntensity = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        skipButton = new Button(this);
        skipButton.setOnClickListener(v -> {
            buzz();
            onSkipPressed(currentSlide());
        });
        dots = new TextView(this);
        dots.setGravity(Gravity.CENTER);
        dots.setTextColor(Color.WHITE);
        nextButton = new Button(this);
        nextButton.setOnClickListener(v -> {
            buzz();
            if (pager.getCurrentItem() < slides.size() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                onDonePressed(currentSlide());
            }
        });
        bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(skipButton);
        bar.addView(dots, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton);
        separator = new View(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        root.addView(bar);
        setContentView(root);
        showPosition();
    }

    public void addSlide(@NonNull Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        showPosition();
    }

    /** Ends the intro; a subclass calling this first then starts what follows. */
    public void onDonePressed(Fragment currentFragment) {
        finish();
    }

    /** Ends the intro; a subclass calling this first then starts what follows. */
    public void onSkipPressed(Fragment currentFragment) {
        finish();
    }

    public void setImmersiveMode(boolean immersive) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (immersive) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void setDoneText(CharSequence text) {
        doneText = text;
        showPosition();
    }

    public void setSkipText(CharSequence text) {
        skipButton.setText(text);
    }

    public void showSkipButton(boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setProgressButtonEnabled(boolean enabled) {
        nextButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setVibrateIntensity(int milliseconds) {
        vibrateIntensity = milliseconds;
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    /** Shows the page dots and, on the last slide, the done text on the next button. */
    private void showPosition() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < slides.size(); i++) {
            text.append(i == pager.getCurrentItem() ? '\u25CF' : '\u25CB');
        }
        dots.setText(text);
        nextButton.setText(pager.getCurrentItem() >= slides.size() - 1 ? doneText : "\u203A");
    }

    private void buzz() {
        if (vibrate) {
            getSystemService(Vibrator.class).vibrate(
                    VibrationEffect.createOneShot(vibrateIntensity, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
