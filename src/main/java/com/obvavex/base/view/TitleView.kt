package com.obvavex.base.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvavex.base.R
import com.obvavex.base.databinding.ViewTitleBinding

/**
 * Page title bar: the title text comes from android:text in the layout; the back button finishes
 * the activity that holds the view.
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewTitleBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        binding.tvTitleText.text = typedArray.getText(R.styleable.TitleView_android_text)
        typedArray.recycle()
        binding.btnTitleBack.setOnClickListener {
            var ctx = getContext()
            while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
            (ctx as? Activity)?.finish()
        }
    }
}
