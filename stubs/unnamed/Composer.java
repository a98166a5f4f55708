package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Stand-in for the composition runtime's Composer. It runs composable bodies, keeps what they
 * remember in groups matched by key and call order (a group whose key differs from the one found
 * at its place replaces it, so a switched branch starts with empty slots), and shows the emitted
 * nodes as plain Android views under a host view. A changed state write runs the whole content
 * again on the main thread.
 */
public class Composer {
    /** Key of the group that startNode opens. */
    static final int NODE_KEY = 125;

    private static final ArrayList<WeakReference<Composer>> live = new ArrayList<>();
    private static final Runnable RECOMPOSE = Composer::recomposeAll;
    private static Handler handler;

    /** True while the current group is new in this pass, so its slots start empty. */
    public boolean isInserting;
    /** Hash of the keys of the open groups. */
    public long compoundKey;
    /** How many groups are open; kept through this composer's CounterAdjuster. */
    public int depth;

    private final ViewGroup host;
    private final SuspendFunction2 content;
    private final LocalMap locals;
    private final CounterAdjuster nesting = new CounterAdjuster(this, (byte) 0);
    private final Group root = new Group(0);
    private final ArrayList<Frame> open = new ArrayList<>();
    private Frame frame;
    private boolean composed;

    public Composer(ViewGroup host, SuspendFunction2 content) {
        this.host = host;
        this.content = content;
        this.locals = new LocalMap(host.getContext());
        root.node = host;
    }

    /** Shows the composer's content and runs it again after every changed state write. */
    public static void start(Composer composer) {
        synchronized (live) {
            live.add(new WeakReference<>(composer));
        }
        // The list holds it weakly; its host view keeps it for as long as the view is shown.
        composer.host.setTag(composer);
        MutableValue.onChange = Composer::recomposeLater;
        composer.compose();
    }

    /** Runs the content from the root group, then shows what it emitted under the host view. */
    public final void compose() {
        open.clear();
        frame = new Frame(root, !composed);
        composed = true;
        isInserting = frame.inserting;
        compoundKey = 0;
        content.invoke(this, 0);
        finish(frame, true);
        frame = null;
    }

    public final void startReplaceableGroup(int key) {
        Frame parent = frame;
        ArrayList<Group> siblings = parent.group.children;
        Group group = parent.child < siblings.size() ? siblings.get(parent.child) : null;
        boolean inserting = group == null || group.key != key;
        if (inserting) {
            group = new Group(key);
            if (parent.child < siblings.size()) {
                siblings.set(parent.child, group);
            } else {
                siblings.add(group);
            }
        }
        parent.child++;
        open.add(parent);
        frame = new Frame(group, inserting);
        isInserting = inserting;
        compoundKey = Long.rotateLeft(compoundKey, 3) ^ key;
        nesting.increment();
    }

    /** Closes the current group; isNode closes a node group and shows its children's views. */
    public final void endReplaceableGroup(boolean isNode) {
        Group group = frame.group;
        finish(frame, isNode);
        compoundKey = Long.rotateRight(compoundKey ^ group.key, 3);
        frame = open.remove(open.size() - 1);
        isInserting = frame.inserting;
        nesting.decrement();
    }

    public final void startRestartGroup(int key) {
        startReplaceableGroup(key);
    }

    /** Closes a restart group and returns its scope, the same one on every pass. */
    public final RestartScope endRestartGroup() {
        Group group = frame.group;
        endReplaceableGroup(false);
        if (group.scope == null) {
            group.scope = new RestartScope();
        }
        return group.scope;
    }

    /**
     * Whether a body runs. The toolkit skips bodies whose arguments did not change; this stand-in
     * runs the whole content on a state change with no record of what each body read, so every
     * body runs.
     */
    public final boolean shouldExecute(int forced, boolean changed) {
        return true;
    }

    /** Keeps the rest of the current group, slots and views, as the last pass left it. */
    public final void skipToGroupEnd() {
        frame.slot = frame.group.slots.size();
        frame.child = frame.group.children.size();
    }

    /** The next remembered slot, or the empty marker where nothing is remembered yet. */
    public final Object rememberedValue() {
        ArrayList<Object> slots = frame.group.slots;
        if (frame.slot == slots.size()) {
            slots.add(SlotMarkers.EMPTY);
        }
        return slots.get(frame.slot++);
    }

    /** Replaces the slot that rememberedValue returned last. */
    public final void updateRememberedValue(Object value) {
        frame.group.slots.set(frame.slot - 1, value);
    }

    /** Remembers value in the next slot; true when it differs from the one remembered there. */
    public final boolean changed(Object value) {
        if (Objects.equals(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    /** Like changed, comparing by identity. */
    public final boolean changedInstance(Object value) {
        if (rememberedValue() == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public final boolean changedBoolean(boolean value) {
        return changed(value);
    }

    /** The value of a composition local, such as CompositionLocals.localContext. */
    public final Object consume(Object key) {
        return locals.get(key);
    }

    public final LocalMap currentLocals() {
        return locals;
    }

    /** Opens a node group; createNode or useNode follows. */
    public final void startNode() {
        startReplaceableGroup(NODE_KEY);
    }

    /** Makes the view of a new node group. */
    public final void createNode(NodeFactory factory) {
        frame.group.node = factory.create(host.getContext());
    }

    /** Keeps the view of a node group from the last pass; the group already holds it. */
    public final void useNode() {
    }

    /** The view of the current node group. */
    final View node() {
        return frame.group.node;
    }

    /**
     * Opens a node group keyed by key for a view that factory makes on first composition and
     * that later passes reuse, and applies modifier to it. endReplaceableGroup(true) closes it.
     */
    public final View startView(int key, NodeFactory factory, UiModifier modifier) {
        startReplaceableGroup(key);
        if (isInserting) {
            createNode(factory);
        }
        View view = frame.group.node;
        NodeSetters.setModifier.apply(view, modifier);
        return view;
    }

    /** Emits a view with no children, as startView does. */
    public final View emitView(int key, NodeFactory factory, UiModifier modifier) {
        View view = startView(key, factory, modifier);
        endReplaceableGroup(true);
        return view;
    }

    /** Drops what this pass did not reach in the frame's group and shows a node's children. */
    private static void finish(Frame frame, boolean isNode) {
        Group group = frame.group;
        group.children.subList(frame.child, group.children.size()).clear();
        group.slots.subList(frame.slot, group.slots.size()).clear();
        if (isNode && group.node instanceof ViewGroup) {
            ArrayList<View> views = new ArrayList<>();
            collectNodes(group, views);
            ViewGroup parent = (ViewGroup) group.node;
            boolean same = views.size() == parent.getChildCount();
            for (int index = 0; same && index < views.size(); index++) {
                same = parent.getChildAt(index) == views.get(index);
            }
            if (!same) {
                parent.removeAllViews();
                for (View view : views) {
                    parent.addView(view);
                }
            }
        }
    }

    /** The views of the nearest node groups under group, in call order. */
    private static void collectNodes(Group group, ArrayList<View> views) {
        for (Group child : group.children) {
            if (child.node != null) {
                views.add(child.node);
            } else {
                collectNodes(child, views);
            }
        }
    }

    /** Runs every live composition again on the main thread, once for any number of writes. */
    private static void recomposeLater() {
        synchronized (live) {
            if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.removeCallbacks(RECOMPOSE);
            handler.post(RECOMPOSE);
        }
    }

    private static void recomposeAll() {
        ArrayList<Composer> running = new ArrayList<>();
        synchronized (live) {
            for (Iterator<WeakReference<Composer>> it = live.iterator(); it.hasNext(); ) {
                Composer composer = it.next().get();
                Context context = composer == null ? null : composer.host.getContext();
                if (composer == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
                    it.remove();
                } else {
                    running.add(composer);
                }
            }
        }
        for (Composer composer : running) {
            composer.compose();
        }
    }

    /** A group: its key, what it remembers and its child groups in call order, its view if a node. */
    private static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        View node;
        RestartScope scope;

        Group(int key) {
            this.key = key;
        }
    }

    /** Where a pass stands inside one open group. */
    private static final class Frame {
        final Group group;
        final boolean inserting;
        int slot;
        int child;

        Frame(Group group, boolean inserting) {
            this.group = group;
            this.inserting = inserting;
        }
    }
}
