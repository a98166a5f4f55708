/*
 * Drives the canvas painters, the edge effect and the offset node on real Robolectric views and
 * bitmaps, then checks the results through pixels, save counts and fields. Geometry goes in and
 * out as pairs of floats packed into longs, built by the pack helper. Pixel checks depend on fresh
 * ARGB_8888 bitmaps starting fully transparent, so any alpha shows that something was drawn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Icons, drawing around content, the edge effect and the offset node on Android's canvas and views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiDrawingTest {
    /**
     * Brush colour handed to the painters; the pixel checks only compare against Color.BLACK.
     */
    private static final long BLACK = 0xFF000000L << 32;
    /**
     * Offset value the node reports when it cannot place its animation; compared as a whole and
     * never taken apart.
     */
    private static final long UNSPECIFIED = 9205357640488583168L;

    /**
     * Puts x's raw float bits in the high half and y's in the low half; the mask stops a negative
     * y from filling the high half with sign bits.
     */
    private static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /**
     * Any nonzero alpha counts, so antialiased edges count as painted too.
     */
    private static boolean painted(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y)) > 0;
    }

    @Test
    public void iconsAreDrawnOnA24UnitGridScaledToTheCanvasWhichIsRestored() {
        // Each icon gets its own bitmap, so a blank icon cannot pass on pixels left by an earlier
        // one.
        for (VectorIcon icon : VectorIcon.values()) {
            Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            CanvasScope scope = new CanvasScope(canvas, pack(48f, 48f));
            new VectorIconPainter(icon, BLACK).invoke(scope);
            // A new Canvas has a save count of 1, so 1 here means every save the painter made was
            // restored.
            assertEquals(icon.name(), 1, canvas.getSaveCount());
            assertTrue(icon.name(), canvas.getMatrix().isIdentity());
            assertEquals(pack(48f, 48f), scope.getSize());
            // The scan stops at the first painted pixel.
            boolean any = false;
            for (int x = 0; x < 48 && !any; x++) {
                for (int y = 0; y < 48 && !any; y++) {
                    any = painted(bitmap, x, y);
                }
            }
            assertTrue(icon.name(), any);
        }
        // A second, untouched bitmap checks the plus's placement after scaling by 48 / 24 = 2.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        new VectorIconPainter(VectorIcon.ADD, BLACK).invoke(new CanvasScope(new Canvas(bitmap), pack(48f, 48f)));
        // The plus runs from 5 to 19 on the grid, so 10 to 38 on a 48-pixel canvas.
        assertTrue(painted(bitmap, 24, 12));
        // (36, 24) lies on the horizontal bar, inside 10..38 on x.
        assertTrue(painted(bitmap, 36, 24));
        // y = 44 is past the bar's end at 38.
        assertFalse(painted(bitmap, 24, 44));
        // (6, 6) sits in the corner below 10 on both axes, away from both bars.
        assertFalse(painted(bitmap, 6, 6));
    }

    @Test
    public void shapeIsDrawnRotatedAfterTheContent() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The 10 by 10 square starts at the origin, so any ink away from the origin comes from the
        // move and the turn.
        PathBuilder square = PathFactory.create();
        square.moveTo(0f, 0f);
        square.lineTo(10f, 0f);
        square.lineTo(10f, 10f);
        square.lineTo(0f, 10f);
        square.path.close();
        // The content lambda fills the bitmap white; black found afterwards shows the shape was
        // drawn over it.
        ContentScope scope = new ContentScope(new CanvasScope(canvas, pack(40f, 40f)), () -> {
            canvas.drawColor(Color.WHITE);
            return null;
        });
        new AnimationAction(20f, square, new ShapeBrush(BLACK)).invoke(scope);
        // Moved 20 right and turned 45 degrees, the square's corners lie at (20, 0), (27, 7),
        // (20, 14) and (13, 7).
        assertEquals(Color.BLACK, bitmap.getPixel(20, 7));
        // The turned square spans x from 13 to 27, so (5, 5) keeps the content's white.
        assertEquals(Color.WHITE, bitmap.getPixel(5, 5));
        // As with the icons, this proves the translate and rotate were undone.
        assertEquals(1, canvas.getSaveCount());
        assertTrue(canvas.getMatrix().isIdentity());
    }

    @Test
    public void edgeEffectResetsPullOnAbsorbPullAndRelease() {
        // Robolectric's application supplies the display metrics that the effect reads its density
        // from.
        Context context = RuntimeEnvironment.getApplication();
        GlowEdgeEffect effect = new GlowEdgeEffect(context);
        assertEquals(context.getResources().getDisplayMetrics().density, effect.density, 0f);
        // Pull is set to 3 before each call, so each call is shown to clear it on its own.
        effect.pull = 3f;
        effect.onAbsorb(100);
        assertEquals(0f, effect.pull, 0f);
        effect.pull = 3f;
        effect.onPull(0.2f);
        assertEquals(0f, effect.pull, 0f);
        effect.pull = 3f;
        effect.onPull(0.2f, 0.5f);
        assertEquals(0f, effect.pull, 0f);
        effect.pull = 3f;
        effect.onRelease();
        assertEquals(0f, effect.pull, 0f);
    }

    @Test
    public void offsetNodeShowsItsAnimationAtLayoutPlusSourceOffset() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        // Density 2 makes the pixel-to-dp division visible in the size check below.
        Density density = new DensityWithConverter(2f, 1f, new ScaleConverter(1f));
        List<Object> built = new ArrayList<>();
        List<Object> sizes = new ArrayList<>();
        // The animation's size packs 100 in the high half and 50 in the low half.
        AnimationImpl animation = new AnimationImpl((100L << 32) | 50L);
        // The factory records the view and density it is given and always returns the same
        // animation, so its fields can be read afterwards.
        AnimatedOffsetNode node = new AnimatedOffsetNode(d -> new Offset(pack(10f, 20f)), sizes::add,
                (v, clip, size, startX, startY, shown, d, corner) -> {
                    built.add(v);
                    built.add(d);
                    return animation;
                });
        node.host = new NodeHost(view, density);

        List<String> drawn = new ArrayList<>();
        // A null canvas is enough here because this draw only runs the content lambda.
        ContentScope scope = new ContentScope(null, () -> drawn.add("content"));
        // Drawing before attach only draws the content and leaves contentUpdates at 0.
        node.draw(scope);

        // Layout position (100, 200) plus the source offset (10, 20) gives the expected (110,
        // 220).
        node.setColorFilter(new LayoutInfo(pack(100f, 200f)));
        node.onAttach();
        assertEquals(pack(110f, 220f), node.offset);
        assertEquals(pack(110f, 220f), animation.position);
        assertTrue(animation.shown);
        assertSame(view, built.get(0));
        assertSame(density, built.get(1));
        // Size reported once, as 100 / 2 by 50 / 2 = (50, 25) dp.
        assertEquals(1, sizes.size());
        assertEquals(pack(50f, 25f), ((DpSizeValue) sizes.get(0)).value);

        // Restarting with an unchanged layout must not report the size again.
        node.restartAnimation();
        assertEquals(1, sizes.size());

        // With the animation live, a draw runs the content and updates the animation exactly once.
        node.draw(scope);
        assertEquals(2, drawn.size());
        assertEquals(1, animation.contentUpdates);

        // Detaching hides the animation and drops the node's reference to it.
        node.onDetach();
        assertFalse(animation.shown);
        assertNull(node.animation);
    }

    @Test
    public void offsetNodeHidesItsAnimationWhileAnOffsetIsUnspecified() {
        AnimationImpl animation = new AnimationImpl((100L << 32) | 50L);
        AnimatedOffsetNode node = new AnimatedOffsetNode(d -> new Offset(pack(10f, 20f)), size -> null,
                (v, clip, size, startX, startY, shown, d, corner) -> animation);
        node.host = new NodeHost(new View(RuntimeEnvironment.getApplication()), new DensityWithConverter(1f, 1f, new ScaleConverter(1f)));
        // No layout info has been set yet, so the offset cannot be computed and no animation is
        // made.
        node.onAttach();
        assertEquals(UNSPECIFIED, node.offset);
        assertNull(node.animation);

        // Once a layout exists, a restart builds and shows the animation.
        node.setColorFilter(new LayoutInfo(pack(1f, 2f)));
        node.restartAnimation();
        assertTrue(animation.shown);
        // Clearing the layout sends the offset back to unspecified and hides the animation already
        // shown.
        node.setColorFilter(null);
        node.restartAnimation();
        assertEquals(UNSPECIFIED, node.offset);
        assertFalse(animation.shown);
    }
}
