/*
 * Builds any requested ViewModel reflectively; the class needs a public no-argument constructor.
 */
package com.talberel.base.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@PublishedApi
internal object DefaultViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.newInstance()
}
