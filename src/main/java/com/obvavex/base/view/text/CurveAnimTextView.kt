/*
 * Draws one line of text along a path that runs flat and then rises into a single quadratic hump,
 * and animates it by moving the start of the hump to the right. The path is rebuilt in onDraw from
 * xOff. An endlessly repeating animator sets xOff from the measured textWidth. start and stop
 * drive that animator, and the view becoming GONE or being detached cancels it.
 */
package com.obvavex.base.view.text

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.obvavex.base.R
import com.obvavex.base.library.Contexts

/**
 * 一条路径上循环展示文本
 * Path: 路径
 * 1、路径起点移动到 (0, yOff + yRadius);
 * 2、规划贝塞尔曲线段
 * 3、按变化值移动 起始点 xOff.
 *
 */
class CurveAnimTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val path = Path()
    private val textSize = Contexts.sp2px(18f)
    private val xRadius = Contexts.dip2px(100f) // 贝塞尔曲线x轴方向的半宽
    private val yRadius = Contexts.dip2px(15f) // 贝塞尔曲线y轴方向的半高

    private var text: String = ""
    private var textWidth = 0f // 单次文本长度
    private var xOff = 0f // x起点偏移量

    /**
     * The flat part of the path lies at yOff + yRadius, so the hump's control point sits yRadius
     * above it.
     */
    private var yOff = textSize / 2
    private var animator: ValueAnimator? = null

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.textSize = textSize
        paint.isLinearText = true
        paint.isFakeBoldText = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CurveAnimTextView)
        val text = typedArray.getString(R.styleable.CurveAnimTextView_animText) ?: ""
        typedArray.recycle()
        // This runs after paint.textSize is set, so measureText in setText uses the 18sp size
        // rather than the paint's default.
        setText(text)
    }

    /**
     * 更新文本内容
     */
    fun setText(text: String) {
        this.text = text
        // The animator reads textWidth on every frame, so new text changes the slide distance
        // without a restart.
        textWidth = paint.measureText(text)
    }

    /**
     * 开始动画
     */
    fun start() {
        // Blank text, a zero width or any state other than VISIBLE cancels the animator instead of
        // starting it.
        if (visibility == VISIBLE && text.isNotBlank() && textWidth > 0) { // 正常显示
            // The animator is built once and reused, and calling start again while it runs does
            // nothing.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f)
                animator!!.repeatCount = -1
                animator!!.duration = 600
                animator!!.addUpdateListener {
                    // Each 600 ms cycle moves xOff from 0 to textWidth and then jumps back to 0.
                    // For example, with textWidth 200 px, xOff is 100 at fraction 0.5.
                    xOff = (it.animatedValue as Float) * textWidth
                    invalidate()
                }
            }
            if (!animator!!.isRunning) {
                animator!!.start()
            }
        } else { // 不刷新
            animator?.cancel()
        }
    }

    fun stop() {
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isNotBlank()) {
            try {
                path.reset()
                path.moveTo(0f, yOff + yRadius)
                path.lineTo(xOff, yOff + yRadius)
                // The loop runs once, with x = 0. The control point is (xOff + xRadius, yOff) and
                // the end is (xOff + 2*xRadius, yOff + yRadius), so the hump is 2*xRadius wide.
                for (x in (0..0)) {
                    val xStart = xOff + (x * 2 + 1) * xRadius
                    path.quadTo(xStart, yOff + 2 * yRadius * (x % 2), xStart + xRadius, yOff + yRadius)
                }
                // A positive vOffset of textSize/2 draws the glyphs below the path line.
                canvas.drawTextOnPath(text, path, 0f, textSize / 2, paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE cancels; INVISIBLE leaves the animator running.
        if (visibility == GONE) {
            animator?.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
