package ly.img.android.pesdk.backend.random

import java.util.Random

/**
 * Draws pseudo random numbers; after [setSeed] the same seed draws the same numbers.
 */
open class PseudoRandom : SeedRandom {

    private val random = Random()

    override fun setSeed(seed: Long) {
        random.setSeed(seed)
    }

    /**
     * @return a number from 0 (inclusive) to [bound] (exclusive).
     */
    fun next(bound: Int): Int = random.nextInt(bound)

    /**
     * @return a number of the range, both ends included.
     */
    fun next(range: IntRange): Int = range.first + random.nextInt(range.last - range.first + 1)
}
