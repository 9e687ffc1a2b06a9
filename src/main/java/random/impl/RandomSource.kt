package random.impl

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : me.a_2() {
    /**
     * Returns the calling thread's generator, which should not be shared with other threads.
     */
    override fun d(): Random =
        ThreadLocalRandom.current()
}
