package yd

/** A function object whose result type is R. */
interface Function<out R>
