/*
 * Holds one grating cover entry: an id, a name, a cover id, an optional small cover and its
 * grating map. It is serializable, and toString renders it as JSON.
 */
package app.grating

import com.android.business.entity.emap.GratingMap
import com.google.gson.Gson
import java.io.Serializable

class GratingCover : Serializable {
    var id: Int = 0
        private set
    var name: String? = null
    var coverId: String? = null
    private var smallCover: String? = null
    var gratingMap: GratingMap? = null
        private set
    var checked: Boolean? = null

    constructor()

    constructor(id: Int, name: String, coverId: String, gratingMap: GratingMap?) {
        this.id = id
        this.name = name
        this.coverId = coverId
        this.gratingMap = gratingMap
        this.checked = false
    }

    /**
     * Also stores smallCover, which has no public accessor. Both full constructors set checked to
     * false, while the no-arg constructor leaves it null.
     */
    constructor(id: Int, name: String, coverId: String, smallCover: String, gratingMap: GratingMap?) {
        this.id = id
        this.name = name
        this.coverId = coverId
        this.smallCover = smallCover
        this.gratingMap = gratingMap
        this.checked = false
    }

    override fun toString(): String = Gson().toJson(this)
}
