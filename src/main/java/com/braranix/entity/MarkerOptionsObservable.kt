package com.braranix.entity

import c2.MarkerOptions
import java.util.Observable

/**
 * Holds the current marker options and notifies observers when they change.
 */
class MarkerOptionsObservable() : Observable() {

    // The currently held marker options
    var markerOptions: MarkerOptions? = null
        set(value) { field = value }

    constructor(markerOptions: MarkerOptions?) : this() {
        this.markerOptions = markerOptions
    }

    /**
     * Stores differing options, marks the observable changed and notifies observers with the new options.
     */
    fun changeMarkerOptions(markerOptions: MarkerOptions) {
        if (markerOptions != this.markerOptions) {
            this.markerOptions = markerOptions
            setChanged()
        }
        notifyObservers(markerOptions)
    }

}
