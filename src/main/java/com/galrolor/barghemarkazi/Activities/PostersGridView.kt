/*
 * A ConstraintLayout that inflates p_grid_view_layout into itself when constructed and holds two
 * optional two-argument function slots, one for poster clicks and one for image loading.
 */
package com.galrolor.barghemarkazi.Activities

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.galrolor.barghemarkazi.R

class PostersGridView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {

    var onPosterClick: Function2<*, *, *>? = null
    var imageLoader:Function2<*, *, *>?=null

    init {
        inflate(context, R.layout.p_grid_view_layout, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
