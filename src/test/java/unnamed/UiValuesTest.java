/*
 * Checks the toolkit's value types through what they visibly do: printing, equality, unit
 * conversion, range mapping, node updates and spring steps. pack builds packed pairs with the
 * first float's raw bits high and the second's low. The spring test calls AnimationAction.invoke
 * with frame times in nanoseconds, then reads the spring's fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Value types, unit conversion, mapping, node elements and the spring step of the UI toolkit. */
public class UiValuesTest {
    private static final long SP = 0x100000000L;

    private static long pack(float x, float y) {
        // The mask keeps y's sign bit from spreading into the high half; without it a negative y
        // such as -2f would sign-extend over x's bits.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    @Test
    public void dpOffsetPrintsBothCoordinatesOrUnspecified() {
        assertEquals("(1.5.dp, -2.0.dp)", new DpOffset(pack(1.5f, -2f)).toString());
        assertEquals("DpOffset.Unspecified", new DpOffset(pack(Float.NaN, Float.NaN)).toString());
    }

    @Test
    public void reflectiveQuadToComparesLikeFloatCompare() {
        ReflectiveQuadTo quad = new ReflectiveQuadTo(1f, Float.NaN);
        // NaN equals NaN while 0f differs from -0f, as Float.compare orders them rather than as ==
        // does.
        assertEquals(quad, new ReflectiveQuadTo(1f, Float.NaN));
        assertEquals(quad.hashCode(), new ReflectiveQuadTo(1f, Float.NaN).hashCode());
        assertNotEquals(new ReflectiveQuadTo(0f, 2f), new ReflectiveQuadTo(-0f, 2f));
        assertNotEquals(quad, new ReflectiveQuadTo(1f, 3f));
        assertEquals("ReflectiveQuadTo(x=1.0, y=NaN)", quad.toString());
    }

    @Test
    public void contextMenuColorsCoverAllFiveColoursAndPrintHex() {
        long white = 0xFFFFFFFFL << 32;
        long red = 0xFFFF0000L << 32;
        ContextMenuColors colors = new ContextMenuColors(white, red, red, white, red);
        assertEquals(colors, new ContextMenuColors(white, red, red, white, red));
        assertEquals(colors.hashCode(), new ContextMenuColors(white, red, red, white, red).hashCode());
        assertNotEquals(colors, new ContextMenuColors(white, red, red, white, white));
        assertNotEquals(colors.hashCode(), new ContextMenuColors(white, red, red, white, white).hashCode());
        // Each colour prints as eight hex digits from the high 32 bits of its long, so 0xFFFF0000L
        // << 32 gives #FFFF0000.
        assertEquals("ContextMenuColors(backgroundColor=#FFFFFFFF, textColor=#FFFF0000, iconColor=#FFFF0000, "
                + "disabledTextColor=#FFFFFFFF, disabledIconColor=#FFFF0000)", colors.toString());
    }

    @Test
    public void densityConvertsDpAndSpThroughItsConverterAndRejectsOtherUnits() {
        DensityWithConverter density = new DensityWithConverter(3f, 2f, new ScaleConverter(2f));
        long sp = density.toSp(10f);
        assertEquals(SP, sp & 0xFF00000000L);
        // The expected 5 is 10 divided by the converter's 2, and toPx turns it back into 10.
        assertEquals(5f, Float.intBitsToFloat((int) sp), 0f);
        assertEquals(10f, density.toPx(sp), 0f);
        long em = 0x200000000L | Float.floatToRawIntBits(1f);
        // A long whose masked bits differ from SP makes toPx throw an IllegalStateException.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> density.toPx(em));
        assertEquals("Only Sp can convert to Px", error.getMessage());
    }

    @Test
    public void rangeMapperClampsBeforeForwardAndAfterInverse() {
        ChartScale scale = new ChartScale(0, 10, x -> x * 2, x -> x / 2);
        // Mode 0 clamps first: 15 becomes 10, then the forward function doubles it to 20.
        assertEquals(20.0, (Double) new RangeMapper(scale, (byte) 0).apply(15), 0.0);
        // Mode 1 inverts first and clamps after: 30 halves to 15 and is cut to 10, while 6 halves
        // to 3, already inside 0..10.
        assertEquals(10.0, (Double) new RangeMapper(scale, (byte) 1).apply(30), 0.0);
        assertEquals(3.0, (Double) new RangeMapper(scale, (byte) 1).apply(6), 0.0);
    }

    @Test
    public void valueNodeElementCreatesUpdatesAndComparesByTarget() {
        NodeCallback first = value -> value;
        NodeCallback second = value -> value;
        ValueNodeElement element = new ValueNodeElement(first);
        ValueNode node = (ValueNode) element.create();
        assertSame(first, node.target);
        new ValueNodeElement(second).update(node);
        assertSame(second, node.target);
        assertEquals(element, new ValueNodeElement(first));
        assertNotEquals(element, new ValueNodeElement(second));
    }

    @Test
    public void springStepReportsTheDistanceMovedTowardZero() {
        Spring spring = new Spring(10f, new Spring.Spec(200f, 0.01f));
        List<Object> deltas = new ArrayList<>();
        AnimationAction step = new AnimationAction(spring, 1f, delta -> deltas.add(delta));
        // The first frame only records its time: it reports a delta of 0 and leaves current at 10.
        step.invoke(1_000_000_000L);
        assertEquals(0f, (Float) deltas.get(0), 0f);
        assertEquals(10f, spring.current, 0f);
        // 16 ms later the spring moves toward zero; the reported delta is the distance covered, so
        // current is 10 minus it.
        step.invoke(1_016_000_000L);
        float moved = (Float) deltas.get(1);
        assertTrue(moved > 0f && spring.current < 10f);
        assertEquals(10f - moved, spring.current, 1e-5f);
        assertEquals(1_016_000_000L, spring.lastFrameNanos);
        assertTrue(spring.velocity.value < 0f);

        Spring settled = new Spring(10f, new Spring.Spec(200f, 0.01f));
        // With 0f in place of 1f, a single call settles current to within 0.01 of zero.
        new AnimationAction(settled, 0f, delta -> deltas.add(delta)).invoke(5L);
        assertTrue(Math.abs(settled.current) <= 0.01f);
        assertEquals(10f - settled.current, (Float) deltas.get(2), 1e-5f);
    }
}
