package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.random.SeedRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.kotlin_extension.requireAssetById

/**
 * A class to layout a text in a [TextDesignLayoutData]. This layout can be used to draw the
 * rendered data.
 */
abstract class TextDesign : AbstractAsset, Parcelable {

    /**
     * The background which should be rendered behind the text.
     */
    protected open var background: TextDesignBackground? = null
    protected var relativeLineSpacing: Float = 0f
    protected var fontIdentifiers: List<String> = listOf()
    /**
     * The fonts resolve through assetConfig on first access, so this needs bindStateHandler first.
     * The identifiers are read only once, and later changes to fontIdentifiers are not seen.
     */
    protected open val fonts: Array<FontAsset> by lazy {
        Array(fontIdentifiers.size) {
            assetConfig.requireAssetById(FontAsset::class, fontIdentifiers[it])
        }
    }
    /**
     * Every generator is registered here, so one setSeed call reseeds font choice, line count and
     * word split together.
     */
    protected val seedPool = HashSet<SeedRandom>()
    val pseudoFontRandom: PseudoArrayRandom<FontAsset> = PseudoArrayRandom { fonts }
            .alsoAddTo(seedPool)
    private val pseudoLineNumberRandom: PseudoRandom = PseudoRandom().alsoAddTo(seedPool)
    private val pseudoWordsPerLineRandom: PseudoRandom = PseudoRandom().alsoAddTo(seedPool)

    /**
     * Reading this before bindStateHandler throws instead of returning null.
     */
    protected var stateHandler: StateHandler? = null
        get() = field ?: throw RuntimeException(
                "You have to call bindStateHandler before you can render the layout")

    /**
     * This get called by the system to bin the stateHandler to this text design.
     */
    fun bindStateHandler(stateHandler: StateHandler) {
        this.stateHandler = stateHandler
    }

    protected val relativeInsets: MultiRect = MultiRect.permanent(0.0f, 0.0f, 0.0f, 0.0f)

    /**
     * Get the class for the TextDesign which should support this Asset.
     */
    override fun getConfigType(): Class<out AbstractAsset> = TextDesign::class.java

    /**
     * This is cached on first use with no locking. A StateHandler bound after that first access
     * does not change the config that was already resolved.
     */
    protected val assetConfig: AssetConfig by lazy(LazyThreadSafetyMode.NONE) {
        stateHandler!!.getStateModel(AssetConfig::class.java)
    }

    /**
     * Creates the Asset with the given [identifier].
     */
    constructor(identifier: String, fontIdentifiers: List<String>) : super(identifier) {
        this.fontIdentifiers = fontIdentifiers
    }

    /**
     * Constructor to create the asset from a parcel.
     * Constructor signature for Parcelable class.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // This must read the same fields in the same order as writeToParcel, right after the
        // superclass fields.
        fontIdentifiers = parcel.createStringArrayList()!!
    }

    private fun calculatedNumberOfLines(words: Words): Int {
        val minimumNumberOfLines = minimumNumberOfLines(words)
        // Only texts with at least 4 words get extra lines. For 20 words the minimum is
        // ceil(sqrt(20)) = 5, and 5 * 0.4 = 2, so the extra line count is drawn from 0..2. The 1f
        // floor keeps the range at 0..1 or wider.
        val additionalLines =
                if (words.size >= 4) pseudoLineNumberRandom.next(0..(minimumNumberOfLines * 0.4f)
                        .butMin(1f).toInt()) else 0

        // The cap keeps the line count at or below the word count. Zero words therefore gives zero
        // lines and no exception below.
        return (minimumNumberOfLines + additionalLines).butMax(maximumNumberOfLines(words))
    }

    private fun randomizedNumberOfWordsPerLine(numberOfLines: Int, numberOfWords: Int): IntArray {
        if (numberOfLines == 0 && numberOfWords > 0) {
            throw IllegalArgumentException("zero lines by more then zero words")
        }
        // Every line starts with one word, and each remaining word goes to a randomly picked line.
        // For example, 7 words on 3 lines could end up as [3, 1, 3].
        val numberOfWordsPerLine = IntArray(numberOfLines) { 1 }
        for (i in numberOfLines until numberOfWords) {
            numberOfWordsPerLine[pseudoWordsPerLineRandom.next(numberOfLines)]++
        }
        return numberOfWordsPerLine
    }

    private fun textLines(text: String): ArrayList<Words> {
        val words = Words().apply { splitIntoWords(text) }
        val numberOfWordsPerLine = randomizedNumberOfWordsPerLine(calculatedNumberOfLines(words),
                words.size)
        return textLines(words, numberOfWordsPerLine)
    }

    private fun textLines(words: Words, numberOfWordsPerLine: IntArray): ArrayList<Words> {
        val lines = arrayListOf<Words>()
        var wordIndex = 0
        numberOfWordsPerLine.forEach {
            wordIndex += it
            // Each line is a consecutive slice of the words in their original order.
            lines += Words(words.subList(wordIndex - it, wordIndex.butMax(words.size)))
        }
        return lines
    }

    /* --------------------- open --------------------- */

    /**
     * Called to get the font for a specific line on [TextDesign.generateLayoutData].
     *
     * @param index
     * the index of the current processed line
     * @param words
     * the words for the current processed line
     *
     * you can get any number of [FontAsset]s if you set the property [fontIdentifiers].
     *
     * The base method will call [pseudoFontRandom] to get a random [FontAsset].
     * You can override this method to get a custom selection of fonts for each layout.
     *
     * @return
     * a [FontAsset] which should be used for this [TextDesignRow]
     */
    protected open fun fontForRow(index: Int, words: Words): FontAsset {
        return pseudoFontRandom.get()
    }

    /**
     * Method to layout the rows of the textdesign.
     *
     * @see TextDesignLayoutData
     *
     * The default method lays out each line as a single row.
     *
     * @param lines
     * a Array with all Words for each row. Keep in mind sometimes it needs different layouts
     * for different font sizes. Also keep in mind that you have to split this even further
     * if you use a fixed size for your [TextDesignRow].
     * @param width
     * the width of this layout.
     */
    protected open fun layoutRows(lines: ArrayList<Words>, width: Float): List<TextDesignRow> {
        val size = lines.size
        return ArrayList<TextDesignRow>(size).apply {
            // Rows are built in index order, so fontForRow draws from pseudoFontRandom in a fixed
            // sequence for a given seed.
            for (i in 0 until size) {
                val wordsRow = lines[i]
                add(
                        randomLayoutRow(wordsRow, i, width,
                                TextDesignAttributes(
                                        fontForRow(i, wordsRow)
                                )).apply { layout() }
                )
            }
        }
    }

    /**
     * Method to generates a single random layout row of the textdesign.
     *
     * @see layoutRows
     * @see TextDesignLayoutData
     *
     * @param words
     * all Words of the row. Keep in mind sometimes it needs different layouts
     * for different font sizes. Also keep in mind that you have to split this even further
     * if you use a fixed size for your [TextDesignRow].
     * @param width
     * the width of this layout.
     */
    protected open fun randomLayoutRow(words: Words, index: Int, width: Float,
                                       attributes: TextDesignAttributes): TextDesignRow =
            TextDesignRowSingle(words, width, attributes)

    /**
     * Method to adjust inconsistent rows into a proper text design layout.
     *
     * This method have to be called before [layoutRows] is applyed and after [validTextLines].
     *
     * @see TextDesignRow
     * @see validTextLines
     * @see layoutRows
     *
     * The default method does nothing.
     *
     */
    protected open fun modifiedLines(inputLines: ArrayList<Words>) = inputLines

    /**
     * Method to adjust inconsistent text into a proper text design layout.
     *
     * The default method replaces line breaks and tabs with spaces.
     *
     */
    protected open fun modifiedText(inputText: String) =
            inputText.replace('\n', ' ')
                    .replace('\t', ' ')

    /**
     * The minimum number of lines by the number of words a given.
     *
     * @see calculatedNumberOfLines
     *
     * The default method returns the rounded up sqrt(words.size)
     *
     * @param words the words to math against
     * @return the minimum number of lines
     */
    protected open fun minimumNumberOfLines(words: Words) =
            Math.ceil(Math.sqrt(words.size.toDouble())).toInt()

    /**
     * The maximum number of lines by the number of words a given.
     *
     * @see minimumNumberOfLines
     *
     * The default method has a 1:1 relation.
     *
     * @param words the words to math against
     * @return a int value for less then equal to words.size
     */
    protected open fun maximumNumberOfLines(words: Words) = words.size

    /**
     * Method to adjust text without a proper layout into a layout
     * were each row has at least 3 characters, by merging shorter rows into a neighbour row.
     *
     * This method have to be called before [modifiedLines] is applyed and after [modifiedText].
     *
     * @see TextDesignRow
     * @see layoutRows
     *
     */
    protected open fun validTextLines(text: String): ArrayList<Words> {
        val lines = textLines(text)

        // Each pass merges the first line with fewer than 3 characters into a neighbour, which
        // removes one line. The loop stops when no short line is left or at most one line remains.
        loop@ while (true) {
            var pos = -1
            for (i in 0 until lines.size) {
                if (lines[i].countNumberOfCharacters() < 3) {
                    pos = i
                    break
                }
            }

            if (pos > -1) {
                val lineBefore = lines.getOrNull(pos - 1)
                val lineAfter = lines.getOrNull(pos + 1)

                // A missing neighbour counts as Int.MAX_VALUE, so the merge goes to whichever
                // neighbour exists. The line before is used only when it is strictly shorter, so a
                // tie goes to the line after.
                if ((lineBefore?.countNumberOfCharacters() ?: Int.MAX_VALUE) <
                        (lineAfter?.countNumberOfCharacters() ?: Int.MAX_VALUE)) {
                    lineBefore?.addAll(lines.removeAt(pos))
                } else {
                    // The short line is inserted at index 0 so the original word order is kept.
                    lineAfter?.addAll(0, lines.removeAt(pos))
                }
            } else break@loop

            // This exit is required. A single short line has no neighbours, so the safe call skips
            // removeAt and the list stays the same. Without this check the loop would find the
            // same line forever.
            if (lines.size <= 1) break@loop
        }

        return lines
    }

    /**
     * Generates the layout for a given [text] in the size of the given [width].
     *
     * This can be used to create a [TextDesignLayoutData] that can be rendered to any size.
     *
     * The [TextDesignLayoutData] will be already scaled to the given width.
     * But it can also be scaled to a fixed height later again.
     * So the resulting visual height may differ from the input height but not the rendered
     * aspect ratio.
     *
     * @param text
     * the text that should be laid out.
     * @param width
     * the width of the wanted size.
     */
    open fun generateLayoutData(text: String, width: Float): TextDesignLayoutData {
        // The steps run in this order: modifiedText, validTextLines, modifiedLines, then
        // layoutRows.
        val finalText = modifiedText(text)
        val finalLines = modifiedLines(validTextLines(finalText))
        val rows = finalLines.let {
            // The insets are fractions of the width. For example, a width of 1000 with left 0.1
            // and right 0.05 leaves 850 for the rows.
            val maxWidth = width - width * relativeInsets.left - width * relativeInsets.right
            layoutRows(it, maxWidth)
        }

        return TextDesignLayoutData(
                finalText,
                finalLines,
                relativeInsets,
                relativeLineSpacing,
                layoutRows = rows,
                background = background,
                width = width)
    }

    companion object { }

    /**
     * Set the seed to generate free layouts.
     * @param seed
     * the Long seed
     */
    fun setSeed(seed: Long) {
        seedPool.forEach { it.setSeed(seed) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // This must stay in step with the Parcel constructor.
        dest.writeStringList(fontIdentifiers)
    }
}
