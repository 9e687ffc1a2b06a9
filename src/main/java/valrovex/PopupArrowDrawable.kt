/*
 * Paints a popup background: a filled rounded rectangle with a triangular arrow and a centered
 * shadow, with its geometry taken from a PopupPosition that is filled in beforehand. For
 * DIRECTION_TOP the arrow sits on the bottom edge pointing down, for DIRECTION_BOTTOM it sits on
 * the top edge pointing up, and any other direction draws nothing. The arrow follows the anchor's
 * center, clamped between the margins.
 */
package valrovex

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import com.talberel.huadesign.popup.HDCommonPopup
import kotlin.math.max
import kotlin.math.min

class PopupArrowDrawable internal constructor(
    private val anchorView: View,
    private val arrowWidth: Float,
    private val arrowHeight: Float,
    private val backgroundColor: Int,
    private val cornerRadius: Float,
    private val shadowRadius: Float,
    private val shadowColor: Int,
    private val popupInfo: PopupPosition
) : Drawable() {
    /**
     * One paint and one path are reused on every draw, and the path is reset at the start of each
     * branch.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path: Path = Path()

    init {
        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
        // Zero offsets spread the shadow equally on all sides. The body is inset by shadowRadius
        // so the blur stays inside the bounds.
        paint.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
    }

    override fun draw(canvas: Canvas) {
        val totalWidth: Float = popupInfo.totalWidth.toFloat()
        val totalHeight: Float = popupInfo.totalHeight.toFloat()
        if (popupInfo.direction === HDCommonPopup.Direction.DIRECTION_TOP) {
            // Rounded body with the arrow on its bottom edge, pointing down
            canvas.save()
            // The raw position is anchorCenterX - anchorRight - arrowWidth/2, clamped to
            // [marginLeft, measuredWidth - marginRight - arrowWidth]. For example, center 300,
            // anchorRight 200 and width 20 give 90, which stays in a range of 8..372, while a raw
            // 2 becomes 8. If the bounds cross, min wins.
            val arrowLeft: Float = min(
                max(
                    popupInfo.anchorCenterX - popupInfo.anchorRight - arrowWidth / 2,
                    popupInfo.marginLeft.toFloat()
                ),
                anchorView.measuredWidth - popupInfo.marginRight - arrowWidth
            )
            // The body ends where the content ends, and the arrow hangs arrowHeight below it, into
            // the bottom margin.
            val bottom: Float = popupInfo.marginTop.toFloat() + popupInfo.contentHeight
            path.reset()
            // The outline starts on the top edge after the top-left corner and runs
            // counter-clockwise: down the left edge, right along the bottom through the arrow, up
            // the right edge, then close() returns along the top.
            path.moveTo(shadowRadius + cornerRadius, shadowRadius)
            path.arcTo(
                shadowRadius,
                shadowRadius,
                cornerRadius + shadowRadius,
                cornerRadius + shadowRadius,
                -90f,
                -90f,
                false
            )
            path.lineTo(shadowRadius, bottom - cornerRadius)
            path.arcTo(
                shadowRadius,
                bottom - cornerRadius,
                cornerRadius + shadowRadius,
                bottom,
                -180f,
                -90f,
                false
            )
            path.lineTo(arrowLeft, bottom)
            path.lineTo(arrowLeft + arrowWidth / 2, bottom + arrowHeight)
            path.lineTo(arrowLeft + arrowWidth, bottom)
            path.lineTo(totalWidth - cornerRadius - shadowRadius, bottom)
            path.arcTo(
                totalWidth - cornerRadius - shadowRadius,
                bottom - cornerRadius,
                totalWidth - shadowRadius,
                bottom,
                90f,
                -90f,
                false
            )
            path.lineTo(totalWidth - shadowRadius, cornerRadius + shadowRadius)
            path.arcTo(
                totalWidth - cornerRadius - shadowRadius,
                shadowRadius,
                totalWidth - shadowRadius,
                cornerRadius + shadowRadius,
                0f,
                -90f,
                false
            )
            path.close()
            canvas.drawPath(path, paint)
            canvas.restore()
        } else if (popupInfo.direction === HDCommonPopup.Direction.DIRECTION_BOTTOM) {
            // Rounded body with the arrow on its top edge, pointing up
            canvas.save()
            val arrowLeft: Float = min(
                max(
                    popupInfo.anchorCenterX - popupInfo.anchorRight - arrowWidth / 2,
                    popupInfo.marginLeft.toFloat()
                ),
                anchorView.measuredWidth - popupInfo.marginRight - arrowWidth
            )
            // The top edge is pushed down by the shadow, and the arrow tip rises arrowHeight above
            // it, so marginTop + shadowRadius must be at least arrowHeight to keep the tip inside
            // the bounds.
            val top: Float = popupInfo.marginTop.toFloat() + shadowRadius
            path.reset()
            // This outline runs clockwise from the left edge below the top-left corner: right
            // along the top through the arrow, down the right edge, left along the bottom, then
            // close() goes back up the left edge.
            path.moveTo(shadowRadius, top + cornerRadius)
            path.arcTo(
                shadowRadius,
                top,
                cornerRadius + shadowRadius,
                top + cornerRadius,
                -180f,
                90f,
                false
            )
            path.lineTo(arrowLeft, top)
            path.lineTo(arrowLeft + arrowWidth / 2, top - arrowHeight)
            path.lineTo(arrowLeft + arrowWidth, top)
            path.lineTo(totalWidth - cornerRadius - shadowRadius, top)
            path.arcTo(
                totalWidth - cornerRadius - shadowRadius,
                top,
                totalWidth - shadowRadius,
                top + cornerRadius,
                -90f,
                90f,
                false
            )
            path.lineTo(totalWidth - shadowRadius, totalHeight - cornerRadius - shadowRadius)
            path.arcTo(
                totalWidth - cornerRadius - shadowRadius,
                totalHeight - cornerRadius - shadowRadius,
                totalWidth - shadowRadius,
                totalHeight - shadowRadius,
                0f,
                90f,
                false
            )
            path.lineTo(cornerRadius + shadowRadius, totalHeight - shadowRadius)
            path.arcTo(
                shadowRadius,
                totalHeight - cornerRadius - shadowRadius,
                cornerRadius + shadowRadius,
                totalHeight - shadowRadius,
                90f,
                90f,
                false
            )
            path.close()
            canvas.drawPath(path, paint)
            canvas.restore()
        }
    }

    /**
     * Alpha and color filter never reach the paint; each call only requests a redraw.
     */
    override fun setAlpha(alpha: Int) {
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        invalidateSelf()
    }

    /**
     * The result is translucent because the corners, the area beside the arrow and the shadow
     * leave pixels partly or fully transparent.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
