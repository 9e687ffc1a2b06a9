package me

import java.util.Random

/** A source of random numbers backed by a java.util.Random that subclasses supply. */
abstract class a_2 {
    abstract fun d(): Random

    fun nextInt(until: Int): Int = d().nextInt(until)
}
