/*
 * Text view that passes attribute parsing and selection changes to an optional SuperHelper. When
 * the helper's mTextMarquee is true, the view reports itself focused and re-selects itself after
 * new text. With a null helper every override acts like a plain text view.
 */
package com.obvavex.view.ss

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带边框的 TextView
 */
open class SuperTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    override val helper: SuperHelper? = SuperHelper()
) : AppCompatTextView(context, attrs, defStyleAttr), SuperHelper.Bridge {

    /**
     * Keeps the constructor's attribute set readable after construction.
     */
    val attrs: AttributeSet? = attrs

    init {
        //获取属性
        helper?.parseAttrs(this, attrs)
    }

    override fun isFocused(): Boolean {
        if (super.isFocused()) {
            return true
        }
        if (helper?.mTextMarquee == true) {
            return true
        }
        return false
    }

    override fun setSelected(selected: Boolean) {
        // Skipping an unchanged state keeps the helper from being told the same value twice.
        if (super.isSelected() == selected) {
            return
        }
        super.setSelected(selected)
        helper?.setSelected(selected)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        //这里要局部刷新一下状态，不然中途去设置文本还是不管用
        if (helper?.mTextMarquee == true && !text.isNullOrBlank()) {
            // Posted to the view's queue rather than set inline. Null or blank text leaves
            // selection as it is.
            post { isSelected = true }
        }
    }
}
