package app.function

import core.Invokable

/**
 * A function with seven arguments.
 */
interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> : Invokable<R> {

    /**
     * Computes a result from the arguments.
     */
    operator fun invoke(
        first: P1,
        second: P2,
        third: P3,
        fourth: P4,
        fifth: P5,
        sixth: P6,
        seventh: P7,
    ): R
}
