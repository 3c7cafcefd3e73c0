package ly.img.android.pesdk.backend.random

/**
 * A generator of pseudo random values: the same seed gives the same values again.
 *
 * Implementations keep identity equality, so that a pool set holds every generator.
 */
interface SeedRandom {

    /**
     * Restarts the sequence of values from the seed.
     */
    fun setSeed(seed: Long)
}

/**
 * Adds the generator to the pool, so that the pool's owner seeds it.
 *
 * @return the generator itself.
 */
fun <T : SeedRandom> T.alsoAddTo(pool: MutableCollection<in T>): T {
    pool.add(this)
    return this
}
