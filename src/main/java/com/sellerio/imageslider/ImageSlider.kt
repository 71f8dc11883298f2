/*
 * An image carousel built on RelativeLayout. The constructor inflates view_image_slider, finds a
 * ViewPager2 and an indicator LinearLayout, and reads styled attributes into fixed settings.
 * setImageList copies the slides and display settings into a lazily created SliderAdapter,
 * attaches that adapter to the pager, builds one dot per slide and highlights currentPage. When
 * autoCycle is on, a java.util.Timer posts page advances to the main thread through a Handler.
 * currentPage, itemCount and timer are shared by the page callback, the timer runnable and the
 * attach and detach hooks.
 */
package com.sellerio.imageslider

import X1.SliderAdapter
import a2.SlideModel
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import com.galrolor.barghemarkazi.R
import java.util.Timer
import java.util.TimerTask

class ImageSlider(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs, 0) {

    companion object {
        /**
         * Zero, used as the starting page, as the loop start and as the default style arguments to
         * obtainStyledAttributes.
         */
        const val D = 0
    }

    @JvmField
    val k: ViewPager2?
    @JvmField
    val l: LinearLayout?
    @JvmField
    var n: Array<ImageView?>? = null
    /**
     * The auto-scroll interval in ms. Every startTimer call in this class receives it as the
     * repeat delay.
     */
    @JvmField
    val period: Long
    @JvmField
    val initialDelay: Long
    @JvmField
    val autoCycle: Boolean
    /**
     * The page callback sets this to the selected position, and the timer runnable reads it and
     * advances it.
     */
    @JvmField
    var currentPage = D
    @JvmField
    var itemCount = 0
    @JvmField
    var B: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    /**
     * Built on first access through mAdapter, so whichever of setImageList or setItemClickListener
     * runs first creates it.
     */
    @JvmField
    val m = lazy { SliderAdapter() }
    @JvmField
    val u: Int
    @JvmField
    val t: Int
    @JvmField
    val v: Int
    @JvmField
    var w = true
    @JvmField
    var x = true
    @JvmField
    var y = Gravity.START or Gravity.CENTER_VERTICAL
    @JvmField
    var z = Gravity.CENTER
    @JvmField
    var A = Color.WHITE
    fun setImageList(imageList: List<SlideModel>) {
        // Kept for the wrap-around in startTimer.
        itemCount = imageList.size
        // The adapter's list is replaced, not appended to, so a second call swaps in the whole new
        // list.
        mAdapter.slides.apply {
            clear()
            addAll(imageList)
        }
        mAdapter.slidesChanged()
        mAdapter.placeholder = t
        mAdapter.errorImage = u
        mAdapter.titleBackground = v
        mAdapter.showTitle = w
        mAdapter.withBackground = x
        mAdapter.titleGravity = y
        mAdapter.titleColor = A
        mAdapter.scaleType = B
        k?.apply {
            this.adapter = mAdapter
        }
        // With an empty list the dots are not rebuilt and no timer starts, so dots from an earlier
        // list stay in the container.
        if (imageList.isNotEmpty()) {
            setupDots(imageList.size)
            setCurrentIndicator(currentPage)
            if (autoCycle) {
                timer.cancel()
                timer.purge()
                startTimer(period)
            }
        }
    }

    fun setItemClickListener(itemClickListener: Z1.SlideClickListener) {
        // the listener is not kept; this only makes sure the adapter is created
        mAdapter
    }

    /**
     * Rebuilds the indicator container with one ImageView dot per slide, applies the indicator
     * gravity z, and hooks page changes to the dots and the timer.
     */
    private fun setupDots(dotCount: Int) {
        System.out.println(z)
        l?.apply {
            gravity = this@ImageSlider.z
            removeAllViews()
        }
        n = arrayOfNulls(dotCount)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // setMargins takes raw pixels, so each dot gets 8 px on its left and right.
            setMargins(8, 0, 8, 0)
        }
        if (dotCount > D) {
            for (i in D until dotCount) {
                n!![i] = ImageView(context)
                l?.addView(n!![i], layoutParams)
            }
        }
        // A swipe or a timer tick updates the dots, and with autoCycle it restarts the timer, so
        // the next automatic advance waits initialDelay again.
        k?.let {
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    setCurrentIndicator(currentPage)
                    if (autoCycle) {
                        timer.cancel()
                        timer.purge()
                        startTimer(period)
                    }
                }
            })
        }
    }
    @JvmField
    var timer = Timer()

    // The timer holds this view, so it stops while the view is off the screen and starts again
    // when the view comes back with slides.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoCycle && itemCount > 0) startTimer(period)
    }

    /**
     * This only cancels the timer; startTimer creates the replacement Timer when the view is
     * attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer.cancel()
    }
    /**
     * A cancelled Timer cannot be scheduled again, so a new one replaces it. The first tick comes
     * after initialDelay ms, and later ticks every delay ms.
     */
    fun startTimer(delay: Long) {
        timer.cancel()
        timer.purge()
        // TimerTask.run executes on the Timer's background thread, so the page change is posted to
        // the main looper, where view calls must run.
        val handler = Handler(Looper.getMainLooper())
        val update = Runnable {
            // currentPage is the next page to show. When it reaches itemCount it wraps to 0. With
            // itemCount = 3 the pages go 0, 1, 2, 0, and so on.
            if (currentPage == itemCount) currentPage = 0
            // Shows page currentPage, then advances it for the next tick.
            k?.setCurrentItem(currentPage++, true)
        }
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, initialDelay, delay)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_image_slider, this, true)
        k = findViewById(R.id.viewPager)
        l = findViewById(R.id.indicatorContainer)
        // The indices below are positions in R.styleable.ImageSlider, and each getter returns its
        // given default when the attribute is not set in XML.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ImageSlider, D, D)
        // The auto-scroll period and the initial delay both default to 1000 ms.
        period = typedArray.getInt(5, 1000).toLong()
        initialDelay = typedArray.getInt(1, 1000).toLong()
        autoCycle = typedArray.getBoolean(0, false)
        // The error-image and placeholder resource ids that setImageList hands to the adapter.
        u = typedArray.getResourceId(6, 2131231966)
        t = typedArray.getResourceId(2, 2131231965)
        typedArray.getResourceId(7, 2131232082)
        typedArray.getResourceId(11, 2131232086)
        v = typedArray.getResourceId(8, 2131231844)
        w = typedArray.getBoolean(13, true)
        x = typedArray.getBoolean(12, true)
        // The title gravity and indicator gravity are read as raw Gravity flag ints, and setupDots
        // applies z to the dot container.
        y = typedArray.getInt(10, Gravity.START or Gravity.CENTER_VERTICAL)
        z = typedArray.getInt(4, Gravity.CENTER)
        A = typedArray.getColor(9, Color.WHITE)
        // An attribute value indexes this array directly: 0 gives MATRIX and 7 gives
        // CENTER_INSIDE.
        val scaleTypeValues = arrayOf(
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE,
        )
        // The default 3 selects FIT_CENTER. A value outside 0..7 throws
        // ArrayIndexOutOfBoundsException.
        B = scaleTypeValues[typedArray.getInt(3 , 3)]
    }
    /**
     * Gives every dot the same drawable and marks only the dot at position as selected. With four
     * dots and position 2, only the third dot is selected. l!! throws when the container was not
     * found.
     */
    private fun setCurrentIndicator(position: Int) {
        l!!.let {
            val childCount = it.childCount
            if (childCount > D) {
                var c = D
                while (true) {
                    val view = it[c] as ImageView
                    view.setImageDrawable(context.getDrawable(2131232087));
                    view.isSelected = (c == position)
                    if (++c >= childCount) break
                }
            }
        }
    }
    /**
     * Reading this property forces the lazy m, so the adapter is created on first use.
     */
    private val mAdapter: SliderAdapter
        get() = m.value
}
