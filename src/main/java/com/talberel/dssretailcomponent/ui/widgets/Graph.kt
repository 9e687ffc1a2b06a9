/*
 * Plain value holder pairing a level and a name with an int colour, with data-class equality and
 * copy.
 */
package com.talberel.dssretailcomponent.ui.widgets

data class Graph constructor(
    val level: Int,
    val name:String,
    val color: Int
)
