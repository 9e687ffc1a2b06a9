package core

/** A function object of any arity whose result type is R. */
interface Invokable<out R>
