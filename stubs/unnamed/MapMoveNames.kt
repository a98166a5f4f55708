// Stand-ins for what MapMoveCoroutine's two bodies reach: an anchored gesture session moving a
// node, and an image size load that updates an editor's shown document.
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** A point (packed offset) a node can be moved to. */
class Anchor(val position: Long)

/** A movable node and where it is (packed offset). */
class NodeController(var position: Long) {
    /** Where the node goes for anchor, moved by offset. */
    fun targetFor(anchor: Anchor, offset: Long): Long = Offset.plus(anchor.position, offset)
}

/** A gesture session toward target: run hands action the update that moves the node. */
class GestureSession {
    var target: Long = 0L

    fun run(update: SessionUpdate, action: SessionTask, @Suppress("UNUSED_PARAMETER") completion: Any?): Any? {
        action.invoke(update)
        return Unit
    }
}

/** Moves the node to a position and tells callback. */
class SessionUpdate(
    private val node: NodeController,
    @Suppress("UNUSED_PARAMETER") session: GestureSession,
    private val callback: StateCallback,
    @Suppress("UNUSED_PARAMETER") scope: GestureScope,
) {
    fun invoke(position: Long) {
        node.position = position
        callback.invoke(position)
    }
}

/** The session's action: one move to the session's target. */
class SessionTask(
    @Suppress("UNUSED_PARAMETER") node: NodeController,
    private val session: GestureSession,
    @Suppress("UNUSED_PARAMETER") anchor: Anchor,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) {
    fun invoke(update: SessionUpdate) = update.invoke(session.target)
}

/** Where images come from. */
interface ImageSource

/** Loads the pixel size of the image at a path, on its dispatcher. */
abstract class ImageRepository(val dispatcher: CoroutineDispatcher) : ImageSource {
    /** The pixel size of the image at path fitted to size (packed ints), or null. */
    abstract fun loadSize(path: String, size: Long): PixelSize?
}

/** The size load for one path. */
class SizeRequest(
    private val size: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val repository: ImageRepository,
    private val path: String,
) : Producer {
    override fun invoke(): Any? = repository.loadSize(path, size)
}

/** The body run on the repository's dispatcher: the request's load. */
class BackgroundTask(
    @Suppress("UNUSED_PARAMETER") repository: ImageRepository,
    private val request: SizeRequest,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") variant: Byte,
) : Invokable2 {
    override fun invoke(scope: Any?, completion: Any?): Any? = request.invoke()
}

/** A pixel size: width in the high 32 bits, height in the low 32. */
class PixelSize(@JvmField val packed: Long) {
    companion object {
        fun isZero(size: Long): Boolean = size == 0L

        fun sameAs(size: Long, other: PixelSize): Boolean = size == other.packed
    }
}

object PackedInts {
    fun pack(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xffffffffL)
}

/** Scales one pixel length. */
fun interface SizeConverter {
    fun convert(value: Int): Int
}

/** A document the editor shows. */
class EditorDocument(val id: String)

/** What the editor shows: a document at a size (packed ints). */
class EditorView(val document: EditorDocument, val size: Long)

/** The editor's state: what it shows (published through updates), its converter, and the last size it was given. */
class EditorState(document: EditorDocument, val converter: SizeConverter) {
    val updates = MutableStateFlow(EditorView(document, 0L))
    var lastSize: PixelSize? = null

    fun current(): EditorView = updates.value

    companion object {
        fun withSize(document: EditorDocument, size: Long): EditorView = EditorView(document, size)
    }
}
