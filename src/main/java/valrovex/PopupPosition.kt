/*
 * Records an anchor's geometry in screen coordinates when it is constructed, from the anchor's
 * screen location plus the given bounds, the root view's location and the window's visible display
 * frame. Margins, content size and the popup origin are vars the caller fills in afterwards, and
 * the totals and relative values are recomputed from them on each read. gap is the starting value
 * of every margin and is also added to totalHeight.
 */
package valrovex

import android.graphics.Rect
import android.view.View
import com.talberel.huadesign.popup.HDCommonPopup

class PopupPosition internal constructor(
    anchor: View,
    anchorLeft: Int,
    anchorTop: Int,
    anchorRight: Int,
    anchorBottom: Int,
    private val gap: Int
) {
    private val anchorScreenLocation: IntArray
    val anchorRect: Rect = Rect()
    var windowFrame: Rect = Rect()
        private set
    val anchorHeight: Int
    val anchorCenterX: Int
    var direction: HDCommonPopup.Direction = HDCommonPopup.Direction.DIRECTION_BOTTOM

    var marginLeft: Int = gap
        private set
    var marginRight: Int = gap
        private set
    var marginTop: Int = gap
    var marginBottom: Int = gap
    var arrowOffset: Int = gap
    var contentWidth: Int = 0
    var contentHeight: Int = 0
    var anchorRight: Int = 0
    var anchorBottom: Int = 0
    var popupTop: Int = 0
    var popupLeft: Int = 0

    init {
        this.anchorScreenLocation = IntArray(2)
        anchor.rootView.getLocationOnScreen(anchorScreenLocation)
        val offset: IntArray = IntArray(2)
        anchor.getLocationOnScreen(offset)
        // Inside init, anchorRight and anchorBottom refer to the constructor parameters, so the
        // properties stay 0 until they are assigned. For example, screen x 100 with bounds 0..80
        // gives a center of 140.
        this.anchorCenterX = offset[0] + ((anchorLeft + anchorRight) / 2)
        this.anchorHeight = anchorBottom - anchorTop
        anchor.getWindowVisibleDisplayFrame(windowFrame)
        anchorRect.left = offset[0] + anchorLeft
        anchorRect.top = offset[1] + anchorTop
        anchorRect.right = offset[0] + anchorRight
        anchorRect.bottom = offset[1] + anchorBottom
    }

    val anchorRelativeX: Int
        get() = anchorRight - anchorScreenLocation[0]

    val anchorRelativeY: Int
        get() = anchorBottom - anchorScreenLocation[1]

    val windowHeight: Int
        get() = windowFrame.height()

    val windowWidth: Int
        get() = windowFrame.width()

    /**
     * marginTop 8, contentHeight 100, marginBottom 8 and gap 8 give 124, while totalWidth adds no
     * extra gap.
     */
    val totalHeight: Int
        get() = marginTop + contentHeight + marginBottom + gap

    val totalWidth: Int
        get() = marginLeft + contentWidth + marginRight
}
