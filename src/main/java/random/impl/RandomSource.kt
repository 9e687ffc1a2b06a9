/*
 * Returns the calling thread's ThreadLocalRandom on every javaRandom call.
 */
package random.impl

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : me.AbstractRandomSource() {
    override fun javaRandom(): Random =
        ThreadLocalRandom.current()
}
