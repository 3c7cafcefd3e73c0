package ly.img.android.pesdk.backend.text_design.type

/**
 * The words of a text or of one of its lines, in their order.
 */
class Words : ArrayList<String> {

    constructor() : super()

    constructor(words: Collection<String>) : super(words)

    /**
     * Adds the words of the text, split at spaces. Runs of spaces make no empty words.
     */
    fun splitIntoWords(text: String) {
        text.split(' ').filterTo(this) { it.isNotEmpty() }
    }

    /**
     * The number of characters of all words, without the spaces between them.
     */
    fun countNumberOfCharacters(): Int = sumOf { it.length }
}
