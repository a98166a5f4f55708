/*
 * Runs one of two suspendable jobs, picked by variant. Variant 0 points a gesture session at a
 * target from a node controller and runs it. Variant 1 loads an image size in the background,
 * scales it and pushes it into an editor state. Both variants share the untyped fields subject,
 * peer, holder, packedValue, handler and receiver, whose types depend on variant and are cast back
 * when used. invoke builds a fresh instance through create and runs invokeSuspend on it. That
 * first run has started false, and if the awaited call suspends, a later resume arrives with
 * started true and the result.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MapMoveCoroutine : SuspendBlock, Callable2 {
    /**
     * Stays false until invokeSuspend first runs; once true, a resume goes to the branch that only
     * checks and takes the awaited result.
     */
    var started: Boolean = false
    /**
     * Set only by the constructors: 0 by the gesture constructor, 1 by the image constructor;
     * every when in this class branches on it.
     */
    val variant: Byte
    /**
     * subject, peer, holder and handler hold different types per variant, so reading them under
     * the other variant's casts would throw ClassCastException.
     */
    val subject: Any?
    val peer: Any?
    val holder: Any?
    val packedValue: Long
    val handler: Any?
    var receiver: Any? = null

    /**
     * For variant 1, receiver holds the image source, subject the path, packedValue the packed
     * size, peer the previous size, holder the editor and handler the converter.
     */
    constructor(
        source: ImageSource,
        path: String,
        size: Long,
        previous: PixelSize,
        editor: EditorState,
        converter: SizeConverter,
        completion: Resumable?
    ) : super(2, completion) {
        variant = 1
        receiver = source
        subject = path
        packedValue = size
        peer = previous
        holder = editor
        handler = converter
    }

    /**
     * For variant 0, receiver stays null here; create later stores the gesture scope in it.
     */
    constructor(
        session: GestureSession,
        node: NodeController,
        anchor: Anchor,
        value: Long,
        callback: StateCallback,
        completion: Resumable?
    ) : super(2, completion) {
        variant = 0
        subject = session
        peer = node
        holder = anchor
        packedValue = value
        handler = callback
    }

    /**
     * The branches differ only in the scope type they cast to, so a caller must pass the scope
     * that matches the variant.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val scope = o as GestureScope
                return (create(o1 as Resumable, scope) as MapMoveCoroutine).invokeSuspend(Unit)
            }
            else -> {
                val scope = o as WorkScope
                return (create(o1 as Resumable, scope) as MapMoveCoroutine).invokeSuspend(Unit)
            }
        }
    }

    /**
     * Variant 0 copies its fields into a new instance and stores value as its receiver; variant 1
     * reuses its own image source and ignores value.
     */
    override fun create(completion: Resumable?, value: Any?): Resumable {
        val handler = this.handler
        val holder = this.holder
        val peer = this.peer
        val subject = this.subject
        when (variant.toInt()) {
            0 -> {
                val task = MapMoveCoroutine(
                    subject as GestureSession,
                    peer as NodeController,
                    holder as Anchor,
                    packedValue,
                    handler as StateCallback,
                    completion
                )
                task.receiver = value
                return task
            }
            else -> {
                val source = this.receiver as ImageSource
                val path = subject as String
                val previous = peer as PixelSize
                val editor = holder as EditorState
                val converter = handler as SizeConverter
                return MapMoveCoroutine(source, path, packedValue, previous, editor, converter, completion)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val anchor = holder as Anchor
                val node = peer as NodeController
                val session = subject as GestureSession
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = receiver as GestureScope
                    // The target comes from the anchor and packedValue and is stored before the
                    // session starts running.
                    session.target = node.targetFor(anchor, packedValue)
                    val callback = handler as StateCallback
                    val update = SessionUpdate(node, session, callback, scope)
                    val action = SessionTask(node, session, anchor, 3.toByte())
                    // Set before the call that may suspend, so a resume takes the first branch
                    // instead of starting the session twice.
                    started = true
                    // This object is passed as the continuation; if run suspends, the marker is
                    // returned up and the coroutine later resumes here.
                    if (session.run(update, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val converter = handler as SizeConverter
                val path = subject as String
                val editor = holder as EditorState
                val wasStarted = started
                val outcome: Any?
                if (wasStarted) {
                    if (!wasStarted) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val source = receiver as ImageSource
                    started = true
                    val repository = source as ImageRepository
                    val size = packedValue
                    // An empty path or a zero size skips the load, leaving outcome null, so
                    // nothing below changes the editor.
                    if (path.length != 0 && !PixelSize.isZero(size)) {
                        val request = SizeRequest(size, null, repository, path)
                        // withContext runs the background task on the repository's dispatcher and
                        // returns either its result or the suspension marker.
                        outcome = CoroutineBuilders.withContext(
                            repository.dispatcher,
                            BackgroundTask(repository, request, null, 4.toByte()),
                            this
                        )
                    } else {
                        outcome = null
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val loaded = outcome as PixelSize?
                if (loaded != null) {
                    // The upper 32 bits and lower 32 bits are converted separately and packed
                    // back; e.g. packed 0x0000006400000032 becomes pack(convert(100),
                    // convert(50)).
                    val packed = loaded.packed
                    val scaled = PackedInts.pack(
                        converter.convert((packed shr 32).toInt()),
                        converter.convert((packed and 0xffffffffL).toInt())
                    )
                    // The editor is updated only if the scaled size differs from peer, the editor
                    // still shows the document with this path, and the converter is the same
                    // instance, so a result for another document or converter is dropped.
                    if (!PixelSize.sameAs(scaled, peer as PixelSize) &&
                        editor.current().document.id == path &&
                        converter === editor.converter
                    ) {
                        editor.updates.tryEmit(EditorState.withSize(editor.current().document, scaled))
                        editor.lastSize = PixelSize(scaled)
                    }
                }
                return Unit
            }
        }
    }
}
