// Stand-ins for the toolkit's text selection and layout parts that a selection magnifier reads:
// the field's text, the dragged handle, the selection range, the offset mapping and one laid out
// line.
package unnamed

/** A field's text as laid out. */
class TextContent(@JvmField val text: String)

/** What the user drags: the cursor or one end of the selection. */
enum class SelectionHandle { CURSOR, SELECTION_START, SELECTION_END }

object SelectionMaps {
    /** 1 and 2 for the cursor and the start (they read the range's start), 3 for the end. */
    @JvmField
    val selectionModeIndex = intArrayOf(1, 2, 3)
}

object TextRangeUtils {
    @JvmField
    val stableMarker = 0
}

/** A selection range: start in the high 32 bits of packed, end in the low 32. */
class TextRange(@JvmField val packed: Long)

/** What a layout was made from. */
class TextSource(@JvmField val input: Any?)

/** Maps an offset in the original text to the shown text. */
fun interface OffsetMapper {
    fun mapOffset(offset: Int): Int
}

/** A paragraph of one line, width wide. */
class ParagraphLayout(@JvmField val indexer: LineIndexer, private val width: Float) {
    fun getLineStart(line: Int) = 0f

    fun getLineEnd(line: Int) = width
}

/** Lines of lineHeight; every offset is on the first. */
class LineIndexer(private val lineHeight: Float) {
    fun lineOf(offset: Int) = 0

    fun lineTop(line: Int) = line * lineHeight

    fun lineBottom(line: Int) = (line + 1) * lineHeight
}
