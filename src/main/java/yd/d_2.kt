package yd

/** A function object whose result type is R. */
interface d_2<out R>
