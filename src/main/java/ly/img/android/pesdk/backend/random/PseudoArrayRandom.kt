package ly.img.android.pesdk.backend.random

/**
 * Draws pseudo random elements of an array.
 *
 * @param array gives the array on each draw, so it is first asked for at the first [get].
 */
class PseudoArrayRandom<T>(private val array: () -> Array<T>) : PseudoRandom() {

    /**
     * @return a pseudo random element of the array.
     */
    fun get(): T {
        val elements = array()
        return elements[next(elements.size)]
    }
}
