/*
 * Positions an animation built by an AnimationFactory at an offset combined from a lazily computed
 * layout size and the offset that the OffsetSource returns. onAttach starts read observation,
 * creates an event channel and launches OffsetNodeLoop on the node's coroutine scope. Once that
 * channel exists, draw offers a value into it after drawing the content. updateOffset builds the
 * animation on first use through createAnimation and then moves it, while onDetach dismisses and
 * drops it. Both build and move end in notifySizeChanged, which reports the animation's size in dp
 * to sizeCallback only when that size differs from the last one reported.
 */
package unnamed;

import android.view.View;

import kotlinx.coroutines.CoroutineStart;

public final class AnimatedOffsetNode extends NodeBase implements PositionAwareNode, DrawingNode, PropertiesNode, ObservingNode {
    /**
     * Null until createAnimation runs and null again after onDetach; updateOffset checks it to
     * decide whether a new animation must be built.
     */
    public Animation animation;
    public AnimationFactory animationFactory;
    public boolean clip;
    public float cornerRadius;
    /**
     * Filled from the layout node on first need and reused after that by both updateOffset and
     * createAnimation.
     */
    public Density density;
    /**
     * The size last reported to sizeCallback; while it is null, the next size check reports.
     */
    public LastSize lastSize;
    /**
     * Built once by getLayoutSize and never reset in this class.
     */
    public LazyValue lazySize;
    /**
     * The packed position last given to the animation, or the marker value when either input
     * offset is unspecified.
     */
    public long offset;
    public OffsetSource node;
    public long size;
    public SizeCallback sizeCallback;
    public final ObservableValue stateValue = new ObservableValue(null, ValuePolicies.DEFAULT);
    public float startY;
    public float startX;
    public boolean shown;
    /**
     * Created in onAttach; draw offers into it only once it exists.
     */
    public EventChannel velocityTracker;
    public View view;

    public AnimatedOffsetNode(OffsetSource offsetNode, SizeCallback sizeCallback, AnimationFactory animationFactory) {
        this.node = offsetNode;
        this.sizeCallback = sizeCallback;
        // The radius and start coordinates begin as NaN, and size and offset begin as the packed
        // value that DpOffset prints as Unspecified; these go unchanged to the factory until
        // something else sets them.
        this.cornerRadius = Float.NaN;
        this.clip = true;
        this.size = 9205357640488583168L;
        this.startX = Float.NaN;
        this.startY = Float.NaN;
        this.shown = true;
        this.animationFactory = animationFactory;
        this.offset = 9205357640488583168L;
    }

    @Override
    public final void onAttach() {
        restartAnimation();
        // The channel is created before the launch, which asks for CoroutineStart.UNDISPATCHED, so
        // it already exists when the loop begins.
        this.velocityTracker = ChannelBuilder.newChannel(0, 7, null);
        CoroutineLauncher.launch(
                getCoroutineScope(),
                null,
                CoroutineStart.UNDISPATCHED,
                new OffsetNodeLoop(this, null, (byte) 0),
                1
        );
    }

    @Override
    public final void onDetach() {
        Animation animation = this.animation;
        // After the dismiss the field is cleared, so the next updateOffset builds a fresh
        // animation through createAnimation.
        if (animation != null) {
            ((AnimationImpl) animation).dismiss();
        }
        this.animation = null;
    }

    @Override
    public final void restartAnimation() {
        MathUtils.observeReads(this, new OffsetNodeAction(this, (byte) 0));
    }

    public final long getLayoutSize() {
        // Builds the value once from OffsetNodeAction tag 2 and returns the cached value on every
        // later call, including the second call inside updateOffset.
        LazyValue lazy = this.lazySize;
        if (lazy == null) {
            lazy = LazyValues.lazyOf(new OffsetNodeAction(this, (byte) 2));
            this.lazySize = lazy;
        }
        return ((Offset) lazy.getValue()).packed;
    }

    public final void createAnimation() {
        View view = this.view;
        Animation animation = this.animation;
        // The old animation is dismissed first so that only the newly built one stays active.
        if (animation != null) {
            ((AnimationImpl) animation).dismiss();
        }
        // View and density are resolved once and cached, so a rebuild after onDetach reuses them.
        View resolvedView = view == null ? ViewNodes.requireView(this) : view;
        this.view = resolvedView;
        Density density = this.density;
        if (density == null) {
            density = LayoutNodes.requireLayoutNode(this).density;
        }
        this.density = density;
        this.animation = this.animationFactory.build(
                resolvedView,
                this.clip,
                this.size,
                this.startX,
                this.startY,
                this.shown,
                density,
                this.cornerRadius
        );
        notifySizeChanged();
    }

    public final void updateOffset() {
        Density density = this.density;
        if (density == null) {
            density = LayoutNodes.requireLayoutNode(this).density;
            this.density = density;
        }
        // The source is asked again on every update, and its result is a packed Offset.
        long sourceOffset = ((Offset) this.node.invoke(density)).packed;
        // Both offsets must be specified before the animation can be positioned
        if (
                (sourceOffset & 0x7fffffff7fffffffL) == 9205357640488583168L
                        || (getLayoutSize() & 0x7fffffff7fffffffL) == 9205357640488583168L
        ) {
            // Masking with 0x7fffffff7fffffff clears the sign bit of each 32-bit half, so the
            // marker matches whatever the sign bits of either half are.
            this.offset = 9205357640488583168L;
            Animation animation = this.animation;
            if (animation != null) {
                ((AnimationImpl) animation).dismiss();
                return;
            }
            return;
        }
        long position = Offset.plus(getLayoutSize(), sourceOffset);
        this.offset = position;
        if (this.animation == null) {
            // Runs for the first specified offset and for the first one after onDetach.
            // createAnimation already reports the size, so the call below reports again only if
            // the size has changed.
            createAnimation();
        }
        Animation animation2 = this.animation;
        if (animation2 != null) {
            // The marker value goes as the second argument and the current cornerRadius as the
            // third.
            animation2.update(position, 9205357640488583168L, this.cornerRadius);
        }
        notifySizeChanged();
    }

    @Override
    public final void draw(ContentScope scope) {
        // The content is drawn before the signal is sent, so each signal follows a finished draw.
        scope.drawContent();
        EventChannel channel = this.velocityTracker;
        if (channel != null) {
            channel.offer(EmptyResult.INSTANCE);
        }
    }

    public final void notifySizeChanged() {
        Animation animation = this.animation;
        if (animation == null) {
            return;
        }
        Density density = this.density;
        if (density != null) {
            long currentSize = ((AnimationImpl) animation).getSize();
            LastSize lastSize = this.lastSize;
            // Example: the first call with size S reports S, a second call with S does nothing,
            // and a change to T reports T and records it.
            if (lastSize == null || currentSize != lastSize.size) {
                SizeCallback callback = this.sizeCallback;
                if (callback != null) {
                    callback.invoke(
                            new DpSizeValue(
                                    density.toDpSize(
                                            ViewNodes.toSizeValue(
                                                    ((AnimationImpl) animation).getSize()
                                            )
                                    )
                            )
                    );
                }
                // The size is recorded even when sizeCallback is null, so a callback assigned
                // later hears only about the next change.
                this.lastSize = new LastSize(
                        ((AnimationImpl) animation).getSize()
                );
            }
        }
    }

    @Override
    public final void onMeasure(PropertyReceiver receiver) {
        // Publishes OffsetNodeAction tag 1 under PropertyKeys.KEY.
        receiver.set(
                PropertyKeys.KEY,
                new OffsetNodeAction(this, (byte) 1)
        );
    }

    @Override
    public final void setColorFilter(LayoutInfo info) {
        // Replaces the observable's value with the latest LayoutInfo; stateValue starts as null.
        this.stateValue.setValue(info);
    }
}
