/*
 * Checks that the composable widgets from AccountFormsKt and DialogKt come out as plain Android
 * views inside a Robolectric activity, and that their callbacks, state reads and group bookkeeping
 * behave as the tests expect. Each test passes a lambda to ComposeHost.show, which casts its
 * composer argument to Composer and calls the widgets. Assertions then read the views by their
 * text through ComposeHost.find and ComposeHost.texts. A state write made outside the composition
 * only shows up after ComposeHost.idle drains the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Uses the framework's plain Application class as the test application, so no application subclass
 * is created for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComposeTest {
    /**
     * ComposeHost keeps shown controllers in a static list, so without this hook activities and
     * compositions from one test would stay alive into the next.
     */
    @After
    public void close() {
        ComposeHost.closeAll();
    }

    @Test
    public void formWidgetsShowAsViewsAndCallBack() {
        // Every callback appends here, so the final assertion checks both which callbacks fired
        // and their order.
        List<String> calls = new ArrayList<>();
        // Each pair is a value and a label. The value "after" is passed as selected, so "Hasil
        // perbaikan" should be checked and "Kondisi awal" not.
        List<Pair<String, String>> options = Arrays.asList(new Pair<>("before", "Kondisi awal"), new Pair<>("after", "Hasil perbaikan"));
        Activity activity = ComposeHost.show((composer, changed) -> {
            Composer c = (Composer) composer;
            AccountFormsKt.SectionTitle("Foto tersimpan", c, 0);
            AccountFormsKt.helperText("3 / 8 foto", c, 0);
            // Bit 1 of defaults gives enabled its default, true, over the false passed.
            AccountFormsKt.actionButton("Tutup foto", false, true, () -> calls.add("close"), c, 390, 2);
            // No default bit is set for enabled here, so the false passed stands and the button is
            // disabled. "save" must never reach calls.
            AccountFormsKt.actionButton("Simpan foto", false, false, () -> calls.add("save"), c, 6, 4);
            // The empty value becomes the EditText's text, which is the "" entry in the expected
            // texts. The field is found through its hint.
            AccountFormsKt.InputField("Catatan foto (opsional)", "", text -> calls.add("note " + text), false, false, false, false, c, 6, 120);
            AccountFormsKt.SparepartPicker("Jenis foto", options, "after", value -> calls.add("type " + value), c, 54);
            // The title and subtitle are two text views inside a LinearLayout, and the click is
            // handled on that parent rather than on the texts.
            AccountFormsKt.InfoCard("Kondisi awal", "12 Mei 2024", () -> calls.add("open"), c, 0);
            return EmptyResult.INSTANCE;
        });

        // The order is the depth-first view order. "Kondisi awal" appears twice: once as a radio
        // label and once as the card title.
        assertEquals(Arrays.asList("Foto tersimpan", "3 / 8 foto", "Tutup foto", "Simpan foto", "", "Jenis foto", "Kondisi awal",
                "Hasil perbaikan", "Kondisi awal", "12 Mei 2024"), ComposeHost.texts(activity));
        Button close = ComposeHost.find(activity, "Tutup foto");
        Button save = ComposeHost.find(activity, "Simpan foto");
        assertTrue(close.isEnabled());
        assertFalse(save.isEnabled());
        close.performClick();
        // Setting the text fires the value callback with the whole new text, which produces "note
        // retak".
        ComposeHost.<EditText>find(activity, "Catatan foto (opsional)").setText("retak");
        // find returns the first match in screen order, so this is the radio button and not the
        // card title.
        RadioButton before = ComposeHost.find(activity, "Kondisi awal");
        assertFalse(before.isChecked());
        assertTrue(ComposeHost.<RadioButton>find(activity, "Hasil perbaikan").isChecked());
        // Clicking the unchecked radio reports its value, "before", not its label.
        before.performClick();
        ((LinearLayout) ComposeHost.find(activity, "12 Mei 2024").getParent()).performClick();
        assertEquals(Arrays.asList("close", "note retak", "type before", "open"), calls);
    }

    @Test
    public void stateWriteRunsTheContentAgain() {
        // The state is created outside the composition. Reading it inside the lambda subscribes
        // the content to later writes.
        MutableValue name = StateFactory.mutableStateOf("");
        Activity activity = ComposeHost.show((composer, changed) -> {
            Composer c = (Composer) composer;
            AccountFormsKt.InputField("Nama", (String) name.getValue(), text -> {
                name.setValue(text);
                return EmptyResult.INSTANCE;
            }, false, false, false, false, c, 6, 120);
            AccountFormsKt.helperText("Halo " + name.getValue(), c, 0);
            return EmptyResult.INSTANCE;
        });
        EditText field = ComposeHost.find(activity, "Nama");

        // Typing writes name through the callback, but the recomposition is only posted. "Halo
        // Budi" stays absent until idle runs it.
        field.setText("Budi");
        assertNull(ComposeHost.find(activity, "Halo Budi"));
        ComposeHost.idle();

        assertNotNull(ComposeHost.find(activity, "Halo Budi"));
        // Recomposition updates the existing EditText rather than replacing it, so the same view
        // is found again.
        assertSame(field, ComposeHost.find(activity, "Nama"));
        // A write from test code also schedules a recomposition, which pushes "Sari" back into the
        // field's text.
        name.setValue("Sari");
        ComposeHost.idle();
        assertEquals("Sari", field.getText().toString());
        assertEquals(Arrays.asList("Sari", "Halo Sari"), ComposeHost.texts(activity));
    }

    @Test
    public void switchingBranchesDiscardsTheOtherBranchSlots() {
        MutableValue first = StateFactory.mutableStateOf(true);
        MutableValue pass = StateFactory.mutableStateOf(0);
        int[] made = new int[1];
        int[] depths = new int[2];
        Composer[] host = new Composer[1];
        Activity activity = ComposeHost.show((composer, changed) -> {
            Composer c = (Composer) composer;
            host[0] = c;
            // The value is ignored. The read only subscribes, so setting pass recomposes without
            // changing the branch.
            pass.getValue();
            boolean isFirst = (Boolean) first.getValue();
            // The branches use different keys, 1 and 2. Switching branch therefore meets a group
            // with another key, and the old group's remembered slots are dropped.
            c.startReplaceableGroup(isFirst ? 1 : 2);
            Object remembered = c.rememberedValue();
            // EMPTY means this group has nothing remembered yet. In that case a value is built
            // from the branch letter and the counter. The first run gives "A1". pass=1 keeps "A1".
            // Branch 2 makes "B2". Going back makes "A3", not "A1".
            if (remembered == SlotMarkers.EMPTY) {
                remembered = (isFirst ? "A" : "B") + ++made[0];
                c.updateRememberedValue(remembered);
            }
            depths[0] = c.depth;
            AccountFormsKt.helperText((String) remembered, c, 0);
            c.endReplaceableGroup(false);
            depths[1] = c.depth;
            return EmptyResult.INSTANCE;
        });
        assertEquals(Arrays.asList("A1"), ComposeHost.texts(activity));

        pass.setValue(1);
        ComposeHost.idle();
        assertEquals(Arrays.asList("A1"), ComposeHost.texts(activity));
        first.setValue(false);
        ComposeHost.idle();
        assertEquals(Arrays.asList("B2"), ComposeHost.texts(activity));
        first.setValue(true);
        ComposeHost.idle();

        assertEquals(Arrays.asList("A3"), ComposeHost.texts(activity));
        // The content runs inside the lambda's restart group, so the branch group is the second.
        assertEquals(2, depths[0]);
        // Ending the branch group returns to the lambda's own group depth.
        assertEquals(1, depths[1]);
        // Once the composition finishes, the depth is back to zero.
        assertEquals(0, host[0].depth);
    }

    @Test
    public void alertDialogShowsTitleTextAndButtonsInACard() {
        List<String> calls = new ArrayList<>();
        Activity activity = ComposeHost.show((composer, changed) -> {
            Composer c = (Composer) composer;
            // confirm and dismiss are wrapped with composableLambda under keys 11 and 12, while
            // title and text are passed as plain lambdas.
            RenderLambda confirm = ComposableLambdas.composableLambda(11, (SuspendFunction2) (k, ch) -> {
                AccountFormsKt.actionButton("Hapus", true, false, () -> calls.add("delete"), (Composer) k, 0, 0);
                return EmptyResult.INSTANCE;
            }, c);
            RenderLambda dismiss = ComposableLambdas.composableLambda(12, (SuspendFunction2) (k, ch) -> {
                AccountFormsKt.actionButton("Batal", true, true, () -> calls.add("cancel"), (Composer) k, 0, 0);
                return EmptyResult.INSTANCE;
            }, c);
            SuspendFunction2 title = (k, ch) -> {
                AccountFormsKt.SectionTitle("Hapus foto ini?", (Composer) k, 0);
                return EmptyResult.INSTANCE;
            };
            SuspendFunction2 text = (k, ch) -> {
                AccountFormsKt.helperText("Foto akan dihapus dari catatan ini.", (Composer) k, 0);
                return EmptyResult.INSTANCE;
            };
            DialogKt.AlertDialog(() -> calls.add("dismissed"), confirm, null, dismiss, title, text, null, 0L, 0L, 0L, 0L, null, c,
                    1772598, 16276);
            return EmptyResult.INSTANCE;
        });

        // The title and text come first. The button row then shows dismiss, "Batal", before
        // confirm, "Hapus".
        assertEquals(Arrays.asList("Hapus foto ini?", "Foto akan dihapus dari catatan ini.", "Batal", "Hapus"),
                ComposeHost.texts(activity));
        TextView delete = ComposeHost.find(activity, "Hapus");
        // Both buttons share one horizontal LinearLayout, which is checked through the parent of
        // each.
        LinearLayout row = (LinearLayout) delete.getParent();
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
        assertSame(row, ComposeHost.find(activity, "Batal").getParent());
        delete.performClick();
        // Only the confirm callback fires, and the dismiss lambda passed first records nothing.
        assertEquals(Arrays.asList("delete"), calls);
    }
}
