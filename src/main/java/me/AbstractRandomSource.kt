package me

import java.util.Random

/** A source of random numbers backed by a java.util.Random that subclasses supply. */
abstract class AbstractRandomSource {
    abstract fun javaRandom(): Random

    fun nextInt(until: Int): Int = javaRandom().nextInt(until)
}
