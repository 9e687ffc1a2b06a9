/*
 * Keeps all check-select behaviour from CheckSelectAdapterChild and only reports select mode 1.
 */
package com.talberel.organiztreecomponent.adapter.internal

import android.os.Bundle
import com.talberel.organiztreecomponent.adapter.internal.base.CheckSelectAdapterChild

class FaceRecognitionAdapterChild(param: Bundle) :
    CheckSelectAdapterChild(param) {

    override fun getSelectMode(): Int {
        return 1
    }

}
