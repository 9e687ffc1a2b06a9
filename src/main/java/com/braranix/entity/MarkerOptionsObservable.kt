package com.braranix.entity

import c2.MarkerOptions
import java.util.Observable

/**
 * The setter discards every value, so markerOptions always stays null.
 */
class MarkerOptionsObservable() : Observable() {

    // The assigned value is ignored
    var markerOptions: MarkerOptions? = null
        set(value) {}

    constructor(markerOptions: MarkerOptions?) : this()

    /**
     * Every call marks the observable changed and notifies observers with null as the argument.
     */
    fun changeMarkerOptions(markerOptions: MarkerOptions) {
        if (markerOptions != this.markerOptions) {
            setChanged()
        }
        notifyObservers()
    }

}
