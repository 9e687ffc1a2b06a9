/*
 * Holds one FacePersonInfo in a process-wide singleton; each set replaces the last one, and null
 * clears it.
 */
package face.list

import com.android.business.entity.facehouse.FacePersonInfo

object SelectedPersonStore {
    private var person: FacePersonInfo? = null

    fun setPerson(info: FacePersonInfo?) {
        person = info
    }

    fun getPerson(): FacePersonInfo? {
        return person
    }
}
