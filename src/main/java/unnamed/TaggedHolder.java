/*
 * Holds one tagged payload: each constructor picks a byte tag and builds an object into `value`,
 * and each method casts `value` to the type it needs. A method therefore works only on an instance
 * built by the matching constructor; a mismatch fails with a ClassCastException. The methods cover
 * a connection-attempt loop, query-parameter encoding, curve and vector delegation,
 * profile-install result logging, velocity limits, Reed–Solomon error correction over a Galois
 * field, keyboard and focus handling, pointer-change snapshots, scoped state watching with channel
 * promotion, and region bounds. Only `get(int)` reads `kind`; runAndWatch is the only method that
 * replaces `value` after construction.
 */
package unnamed;

import android.graphics.Region;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaggedHolder implements ValueFlow, ConnectionFinder, ValuesBuilder, InstallDiagnostics, CurveLookup, VectorAnimation {

    /**
     * Read only by get(int), where 18 means an array of curves, 19 a single curve and any other
     * tag a plain FloatCurve.
     */
    public final byte kind;
    /**
     * Not final, because runAndWatch swaps a single-channel manager for a multi-channel one in
     * place.
     */
    public Object value;

    /**
     * On API 30 and above the view goes inside a KeyboardControllerApi30. Below that it is stored
     * in a nested holder tagged 11, whose hideKeyboard and focusView cast `value` straight to
     * View.
     */
    public TaggedHolder(View view) {
        this.kind = 12;
        if (Build.VERSION.SDK_INT >= 30) {
            KeyboardControllerApi30 controller = new KeyboardControllerApi30(view, (byte) 11);
            controller.view = view;
            this.value = controller;
        } else {
            this.value = new TaggedHolder(view, (byte) 11);
        }
    }

    public TaggedHolder(Object object, byte kind) {
        this.kind = kind;
        this.value = object;
    }

    /**
     * The boolean is ignored and `value` stays null, so hideKeyboard and focusView do nothing, and
     * runAndWatch reports a disposed manager.
     */
    public TaggedHolder(byte kind, boolean placeholder) {
        this.kind = kind;
    }

    /**
     * A null array gives an empty LongList; otherwise the copied elements are inserted at the
     * list's current end.
     */
    public TaggedHolder(long[] values) {
        this.kind = 10;
        LongList result;
        if (values != null) {
            long[] elements = Arrays.copyOf(values, values.length);
            result = new LongList(elements.length);
            int size = result.size;
            // The insertion index is the current size; it is checked against negative values
            // before any write.
            if (size < 0) {
                Failures.throwIndexError("");
                throw null;
            }
            if (elements.length != 0) {
                int neededSize = size + elements.length;
                long[] storage = result.content;
                // Growth takes the larger of the needed size and 1.5 times the capacity: capacity
                // 4, size 0 and 10 new elements gives max(10, 6) = 10.
                if (storage.length < neededSize) {
                    storage = Arrays.copyOf(storage, Math.max(neededSize, (storage.length * 3) / 2));
                    result.content = storage;
                }
                int currentSize = result.size;
                // The insertion point equals the size here, so no tail shift happens; the branch
                // only moves existing elements right when inserting before them.
                if (size != currentSize) {
                    kotlin.collections.ArraysKt.copyInto(storage, storage, size + elements.length, size, currentSize);
                }
                kotlin.collections.ArraysKt.copyInto(elements, storage, size, 0, elements.length);
                result.size += elements.length;
            }
        } else {
            result = new LongList();
        }
        this.value = result;
    }

    /**
     * The default pair (no vector, density 1, currentDensity 1500) reuses the shared
     * SpringDefaults.standard instead of allocating. Otherwise it builds a per-element curve array
     * (tag 18) or a single curve (tag 19). The result is wrapped in a TaggedWrapper, which
     * measure, scale, shift and combine delegate to.
     */
    public TaggedHolder(float density, float currentDensity, ValueVector other) {
        this.kind = 21;
        int[] intArray = IntArrayConstants.shared;
        Object innerComposition = (other == null && density == 1.0f && currentDensity == 1500.0f)
                ? SpringDefaults.standard
                : (other != null ? new TaggedHolder(other, density, currentDensity) : new TaggedHolder(density, currentDensity));
        this.value = new TaggedWrapper(innerComposition, (byte) 12);
    }

    /**
     * Any tag other than 1, 6, 7 or 22 takes the default branch, which stores an API-dependent
     * variant while `kind` keeps the tag that was passed in.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = new LongSparseMap();
                return;
            case 6:
                this.value = new LinkedHashSet();
                return;
            case 7:
                this.value = new Region();
                return;
            case 22:
                this.value = new PlaneVelocityTracker();
                return;
            default:
                this.value = Build.VERSION.SDK_INT >= 28
                        ? new Api28Variant((byte) 27)
                        : new LegacyVariant((byte) 28);
                return;
        }
    }

    public TaggedHolder(ScaleFactor density) {
        this.kind = 13;
        this.value = new ScaledSpec(SharedDefaults.instance, density);
    }

    /**
     * No core threads and an unbounded maximum; idle threads end after 60 seconds. The
     * SynchronousQueue holds no tasks, so each submit goes to an idle thread or to a newly created
     * one.
     */
    public TaggedHolder(PoolThreadFactory dispatcher) {
        this.kind = 14;
        SynchronousQueue synchronousQueue = new SynchronousQueue();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.value = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60L,
                timeUnit,
                synchronousQueue,
                dispatcher
        );
    }

    /**
     * One SpringCurve per vector element, indexed by get(i); an empty vector gives an empty array,
     * and any later get call on it throws an index error.
     */
    public TaggedHolder(ValueVector initialValues, float width, float height) {
        this.kind = 18;
        int count = initialValues.size();
        SpringCurve[] cells = new SpringCurve[count];
        for (int index = 0; index < count; index++) {
            cells[index] = new SpringCurve(width, height, initialValues.get(index));
        }
        this.value = cells;
    }

    public TaggedHolder(float width, float height) {
        this.kind = 19;
        this.value = new SpringCurve(width, height);
    }

    @Override
    public boolean isEmpty() {
        // Always false, whatever the payload holds.
        return false;
    }

    @Override
    public Set getSet() {
        // Decodes the builder's encoded parameters into a view and returns that view's entries.
        return ((ValuesView) ParameterCodec.decode((EncodedValuesBuilder) this.value)).entries();
    }

    @Override
    public long measure(ValueVector length, ValueVector width, ValueVector height) {
        return ((TaggedWrapper) this.value).measure(length, width, height);
    }

    /**
     * Asks the planner for plans until its call is canceled. A plan that is not ready runs its TCP
     * step; the TLS step runs only when that step gave neither a next plan nor a failure. A
     * reported failure is thrown, and an IOException among them lands in the handler below.
     */
    @Override
    public PooledConnection execute() {
        try {
            IOException exception = null;
            while (!((ConnectionPlanner) this.value).call.canceled) {
                try {
                    RoutePlan plan = ((ConnectionPlanner) this.value).plan();
                    if (!plan.isReady()) {
                        PlanOutcome outcome = plan.connectTcp();
                        boolean shouldGetNextCall = (outcome.nextPlan == null && outcome.failure == null);
                        if (shouldGetNextCall) {
                            outcome = plan.connectTlsEtc();
                        }
                        RoutePlan nextPlan = outcome.nextPlan;
                        Throwable th = outcome.failure;
                        if (th != null) {
                            throw th;
                        }
                        // A follow-up plan goes to the front of the planner's deferredPlans, and
                        // the loop asks for a plan again.
                        if (nextPlan != null) {
                            ((ConnectionPlanner) this.value).deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }
                    // Reached either for a plan that was already ready or after both connect steps
                    // succeeded.
                    return plan.handSuccess();
                } catch (IOException e) {
                    // The first IOException is kept and later ones are attached to it as
                    // suppressed, so the thrown exception carries every failed attempt.
                    if (exception == null) {
                        exception = e;
                    } else {
                        kotlin.ExceptionsKt.addSuppressed(exception, e);
                    }
                    // Gives up at once on an unrecoverable failure, or when the planner reports no
                    // further route.
                    if (e instanceof UnrecoverableConnectException) {
                        throw exception;
                    }
                    if (!((ConnectionPlanner) this.value).hasNext(null)) {
                        throw exception;
                    }
                }
            }
            // Reached only after cancellation ends the loop.
            Failures.throwIo("Canceled");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public ConnectionPlanner getDelegate() {
        return (ConnectionPlanner) this.value;
    }

    @Override
    public void setValues(String str, Iterable iterable) {
        // A null name, iterable or element fails here with a NullPointerException before anything
        // is appended.
        str.getClass();
        iterable.getClass();
        SharedBase builder = (EncodedValuesBuilder) this.value;
        // The name is encoded with flag false and each value with flag true, and all values are
        // appended under that one encoded name.
        String encodedString = UrlEncoding.encode(str, false);
        // Presizes the list from the iterable's size when it has one, else uses 10.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str2 : (Iterable<String>) iterable) {
            str2.getClass();
            arrayList.add(UrlEncoding.encode(str2, true));
        }
        builder.appendAll(encodedString, arrayList);
    }

    @Override
    public FloatCurve get(int i) {
        // A tag-18 holder indexes its array, so an out-of-range i throws; a tag-19 holder returns
        // its one curve for every i.
        switch (this.kind) {
            case 18:
                return ((SpringCurve[]) this.value)[i];
            case 19:
                return (SpringCurve) this.value;
            default:
                return (FloatCurve) this.value;
        }
    }

    @Override
    public ValueVector scale(long scale, ValueVector input, ValueVector min, ValueVector max) {
        return ((TaggedWrapper) this.value).scale(scale, input, min, max);
    }

    @Override
    public ValueVector shift(long value, ValueVector offset, ValueVector input, ValueVector constraint) {
        return ((TaggedWrapper) this.value).shift(value, offset, input, constraint);
    }

    @Override
    public void logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public ValueVector combine(ValueVector base, ValueVector overlay, ValueVector mask) {
        return ((TaggedWrapper) this.value).combine(base, overlay, mask);
    }

    /**
     * Maps the install result code to its label; codes with no label (such as 9) log an empty
     * message.
     */
    @Override
    public void onResult(int i, Object obj) {
        String result;
        switch (i) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                result = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj cast to Throwable; every other code is a
        // debug line. The code is then handed to the receiver.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", result, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", result);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(i);
    }

    @Override
    public Object fetch(ValueCollector key, ResumeCallback priority) {
        // Wraps the collector in a CollectorAdapter before delegating to the payload flow.
        return ((ValueFlow) this.value).fetch(new CollectorAdapter(key, null, (byte) 0), priority);
    }

    @Override
    public FlowSource getSource() {
        return ((ValueFlow) this.value).getSource();
    }

    /**
     * `j` packs an x and a y limit. Writing the check as `!(v > 0)` also catches NaN and zero,
     * since both compare false. Each axis tracker is then asked for its velocity under its own
     * limit, and the two results are packed back together.
     */
    public long getMaxVelocity(long j) {
        PlaneVelocityTracker tracker = (PlaneVelocityTracker) this.value;
        if (!(PackedVelocity.x(j) > 0.0f) || !(PackedVelocity.y(j) > 0.0f)) {
            Check.fail("maximumVelocity should be a positive value. You specified=" + PackedVelocity.format(j));
        }
        return Vectors.pack(
                tracker.xTracker.calculateVelocity(PackedVelocity.x(j)),
                tracker.yTracker.calculateVelocity(PackedVelocity.y(j))
        );
    }

    /**
     * Decodes a Reed–Solomon codeword in place, with the last `datalen` entries of `data` as check
     * symbols. It computes syndromes, runs the extended Euclidean algorithm to get the error
     * locator and evaluator, finds roots by trial, then applies Forney's formula. Returns the
     * number of corrected symbols, or 0 when every syndrome is zero.
     */
    public int correctErrors(int[] data, int datalen) throws CorrectionException {
        GaloisField instance = (GaloisField) this.value;
        if (data.length == 0) {
            Check.fail();
            return 0;
        }
        // Leading zero coefficients are dropped for evaluation; corrections still go to data
        int[] coefficients = data;
        // An all-zero word collapses to the single coefficient 0.
        if (data.length > 1 && data[0] == 0) {
            int firstNonZeroIndex = 1;
            while (firstNonZeroIndex < data.length && data[firstNonZeroIndex] == 0) {
                firstNonZeroIndex++;
            }
            if (firstNonZeroIndex == data.length) {
                coefficients = new int[1];
            } else {
                int trimmedLength = data.length - firstNonZeroIndex;
                int[] minimized = new int[trimmedLength];
                System.arraycopy(data, firstNonZeroIndex, minimized, 0, trimmedLength);
                coefficients = minimized;
            }
        }

        int[] syndromes = new int[datalen];
        boolean allZero = true;
        for (int i = 0; i < datalen; i++) {
            // Evaluation point exponent is i, or i+1 when the field uses a shifted generator base.
            int evalPoint = i + (instance.shiftedBase ? 1 : 0);
            int evaluation;
            if (instance.expTable[evalPoint] == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else {
                int coeff = instance.expTable[evalPoint];
                // At x = 1 every power is 1, so the value is the XOR sum of the coefficients
                // (addition in GF(2^m)); otherwise Horner's rule is used.
                if (coeff == 1) {
                    evaluation = 0;
                    for (int value : coefficients) {
                        GaloisField sharedField = GaloisField.defaultField;
                        evaluation ^= value;
                    }
                } else {
                    evaluation = coefficients[0];
                    for (int k = 1; k < coefficients.length; k++) {
                        evaluation = instance.multiply(coeff, evaluation) ^ coefficients[k];
                    }
                }
            }
            // Stored in reverse so that syndrome i becomes the coefficient of x^i, since
            // polynomials keep the highest degree first.
            syndromes[datalen - 1 - i] = evaluation;
            if (evaluation != 0) {
                allZero = false;
            }
        }
        if (allZero) {
            return 0;
        }

        GaloisPolynomial syndromeCoeffs = new GaloisPolynomial(instance, syndromes);
        // x^datalen, the starting modulus for the Euclidean algorithm.
        GaloisPolynomial sigma = instance.monomial(datalen, 1);
        // The polynomial of higher degree starts as the previous remainder
        GaloisPolynomial rLast;
        GaloisPolynomial r;
        if (sigma.degree() >= syndromeCoeffs.degree()) {
            rLast = sigma;
            r = syndromeCoeffs;
        } else {
            rLast = syndromeCoeffs;
            r = sigma;
        }
        GaloisPolynomial t = instance.one;
        GaloisPolynomial tLast = instance.zero;

        // Stops once the remainder's degree is below datalen/2: with datalen 4 the loop ends when
        // the degree is at most 1.
        while (r.degree() * 2 >= datalen) {
            if (r.isZero()) {
                throw new CorrectionException("r_{i-1} was zero");
            }
            int dltInverse = instance.inverse(r.coefficient(r.degree()));
            GaloisPolynomial qq = instance.zero;
            GaloisPolynomial rTemp = rLast;
            // Long division of rLast by r; subtracting equals adding in characteristic 2, so
            // `plus` removes the leading term.
            while (rTemp.degree() >= r.degree() && !rTemp.isZero()) {
                int dltTemp = rTemp.degree() - r.degree();
                int scale = instance.multiply(rTemp.coefficient(rTemp.degree()), dltInverse);
                qq = qq.plus(instance.monomial(dltTemp, scale));
                rTemp = rTemp.plus(r.timesMonomial(dltTemp, scale));
            }

            // t_i = q·t_{i-1} + t_{i-2}, which tracks the locator alongside the remainders.
            GaloisPolynomial tNext = qq.times(t).plus(tLast);
            if (rTemp.degree() >= r.degree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + rTemp + ", rLast: " + r);
            }
            rLast = r;
            r = rTemp;
            tLast = t;
            t = tNext;
        }

        int sigmaTildeAtZero = t.coefficient(0);
        // Dividing both polynomials by t(0) makes the locator's constant term 1.
        if (sigmaTildeAtZero == 0) {
            throw new CorrectionException("sigmaTilde(0) was zero");
        }
        GaloisPolynomial[] errorLocatorAndOmega = new GaloisPolynomial[2];
        int inverse = instance.inverse(sigmaTildeAtZero);
        errorLocatorAndOmega[0] = t.scale(inverse);
        errorLocatorAndOmega[1] = r.scale(inverse);

        GaloisPolynomial errorLocator = errorLocatorAndOmega[0];
        GaloisPolynomial errorEvaluator = errorLocatorAndOmega[1];
        int numErrors = errorLocator.degree();
        int[] errorLocations = new int[numErrors];
        // For a single error the locator is 1 + X·x, so the location is its x coefficient.
        if (numErrors == 1) {
            errorLocations[0] = errorLocator.coefficient(1);
        } else {
            int foundErrors = 0;
            // Chien-style search over every nonzero element; a root i marks location inverse(i).
            // Fewer roots than the degree means the word cannot be corrected.
            for (int i = 1; i < instance.size && foundErrors < numErrors; i++) {
                if (errorLocator.evaluateAt(i) == 0) {
                    errorLocations[foundErrors] = instance.inverse(i);
                    foundErrors++;
                }
            }
            if (foundErrors != numErrors) {
                throw new CorrectionException("Error locator degree does not match number of roots");
            }
        }

        int numLocations = errorLocations.length;
        int[] errorMagnitudes = new int[numLocations];
        for (int i = 0; i < numLocations; i++) {
            // The denominator is the product of (1 + X_j·X_i⁻¹). Adding 1 in GF(2^m) flips the low
            // bit, which the ternary on the next line does by setting or clearing it.
            int xiInverse = instance.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < numLocations; j++) {
                if (i != j) {
                    int term = instance.multiply(errorLocations[j], xiInverse);
                    int numerator = (term & 1) == 0 ? (term | 1) : (term & -2);
                    denominator = instance.multiply(denominator, numerator);
                }
            }
            // Magnitude = Ω(X_i⁻¹) / denominator, multiplied once more by X_i⁻¹ for the shifted
            // base.
            errorMagnitudes[i] = instance.multiply(errorEvaluator.evaluateAt(xiInverse), instance.inverse(denominator));
            if (instance.shiftedBase) {
                errorMagnitudes[i] = instance.multiply(errorMagnitudes[i], xiInverse);
            }
        }

        for (int i = 0; i < errorLocations.length; i++) {
            int location = errorLocations[i];
            if (location == 0) {
                Check.fail();
                return 0;
            }
            // The log of the location counts from the end: location 1 has log 0 and hits the last
            // element. A log beyond the word's length is rejected.
            int position = data.length - 1 - instance.logTable[location];
            if (position < 0) {
                throw new CorrectionException("Bad error location");
            }
            data[position] ^= errorMagnitudes[i];
        }
        return errorLocations.length;
    }

    public void hideKeyboard() {
        View view = (View) this.value;
        if (view != null) {
            // "input_method" is the InputMethodManager service name; flags 0 request a plain hide.
            Object systemService = view.getContext().getSystemService("input_method");
            InputMethodManager imm = (InputMethodManager) systemService;
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * For each sample, emits a change whose previous uptime, position and pressed state come from
     * the cache of pointers seen down earlier. A pointer not in the cache reports its current
     * values as previous, with previous-down false. The cache then keeps only pointers that are
     * still down, storing their screen position, which toLocal turns into a local position on the
     * next call.
     */
    public TaggedPair buildSnapshot(PointerInput prevComposition, CoordinateMapper parentReferentialEqualityChecker) {
        LongSparseMap readObserverCache = (LongSparseMap) this.value;
        ArrayList recordList = (ArrayList) prevComposition.samples;
        LongSparseMap newCache = new LongSparseMap(recordList.size());
        int size = recordList.size();
        for (int index = 0; index < size; index++) {
            PointerSample record = (PointerSample) recordList.get(index);
            long stateId = record.id;
            long groupKey;
            Object group;
            long metadata;
            boolean collectedByGc;
            // A negative search result and a DELETED slot both count as an absent entry.
            int slotIndex = SortedSearch.binarySearch(readObserverCache.keys, readObserverCache.size, stateId);
            Object groupValue = slotIndex >= 0 ? readObserverCache.values[slotIndex] : MapMarkers.DELETED;
            if (groupValue == MapMarkers.DELETED) {
                group = null;
            } else {
                group = groupValue;
            }
            PointerHistory cachedMetadata = (PointerHistory) group;
            if (cachedMetadata == null) {
                groupKey = record.uptime;
                metadata = record.position;
                collectedByGc = false;
            } else {
                groupKey = cachedMetadata.uptime;
                metadata = parentReferentialEqualityChecker.toLocal(cachedMetadata.screenPosition);
                collectedByGc = cachedMetadata.down;
            }
            newCache.put(record.id, new PointerChange(record.id, record.uptime, record.position, record.down, record.pressure, groupKey, metadata, collectedByGc, record.pointerType, record.hovering, record.history, record.scrollDelta, record.originalPosition, record.classification));
            if (record.down) {
                readObserverCache.put(stateId, new PointerHistory(record.uptime, record.screenPosition, record.down));
            } else {
                readObserverCache.remove(stateId);
            }
        }
        return new TaggedPair(newCache, prevComposition, (byte) 24);
    }

    /**
     * The payload must not be null. A single-channel manager bound to a different channel is first
     * promoted to a multi-channel one. The block then runs inside a nested snapshot observed for
     * `key`, between beginWatch and endWatch.
     */
    public Object runAndWatch(ChannelKey key, Producer block) {
        HashedSet others;
        if (this.value == null) {
            Failures.illegalState("Called runAndWatch on a manager that has been disposed of");
        }
        SharedBase ctx = (SharedBase) this.value;
        if (ctx instanceof SingleChannelManager) {
            SingleChannelManager single = (SingleChannelManager) ctx;
            ChannelKey target = single.channel;
            if (target != null && !target.equals(key)) {
                MultiChannelManager overlay = new MultiChannelManager();
                ChannelKey currentTarget = single.channel;
                if (currentTarget == null) {
                    Failures.illegalState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                others = single.extraSubscribers;
                ArrayList list = overlay.entries;
                // With no extra subscribers, only the single subscriber moves; a null subscriber
                // fails at getClass.
                if (others == null) {
                    Object obj = single.subscriber;
                    obj.getClass();
                    list.add(new ChannelSubscription(obj, currentTarget));
                } else {
                    Object[] elements = others.elements;
                    long[] controlBytes = others.metadata;
                    int maxIndex = controlBytes.length - 2;
                    // Scans the set's control words: each word covers eight slots, one byte per
                    // slot, and a byte below 0x80 marks an occupied slot.
                    if (maxIndex >= 0) {
                        // Each control word describes eight slots; a byte below 0x80 marks an occupied slot
                        for (int slot = 0; ; slot++) {
                            long ctrl = controlBytes[slot];
                            // Skips a word whose bytes all test as free without looking at each
                            // slot.
                            if ((~ctrl << 7 & ctrl & 0x8080808080808080L) != -9187201950435737472L) {
                                // Eight slots for every word before the last and seven for the
                                // last: with maxIndex 1, word 0 scans 8 and word 1 scans 7.
                                int limit = 8 - (~(slot - maxIndex) >>> 31);
                                for (int bit = 0; bit < limit; bit++) {
                                    if ((ctrl & 0xffL) < 128L) {
                                        // Slot index = word index × 8 + byte position.
                                        Object element = elements[(slot << 3) + bit];
                                        list.add(new ChannelSubscription(element, currentTarget));
                                    }
                                    ctrl >>= 8;
                                }
                                if (limit != 8) {
                                    break;
                                }
                            }
                            if (slot == maxIndex) {
                                break;
                            }
                        }
                    }
                }
                // The new manager is committed and the old one cleared before the swap, so later
                // calls see only the promoted manager.
                overlay.commit();
                single.clear();
                this.value = overlay;
            }
        }
        ctx = (SharedBase) this.value;
        ctx.getClass();
        ReadObserver observer = ctx.observerFor(key);
        // Taken before beginWatch; the previous snapshot is restored and the nested one disposed
        // even when the block throws.
        StateSnapshot parent = Snapshots.current().takeNested(observer);
        ctx.beginWatch(key);
        Object result;
        try {
            StateSnapshot previous = parent.enter();
            try {
                result = block.invoke();
            } finally {
                StateSnapshot.restore(previous);
            }
        } finally {
            parent.dispose();
        }
        ctx.endWatch();
        return result;
    }

    /**
     * Copies the four edges into the Region payload, replacing its current shape.
     */
    public void setBounds(IntBounds scroll) {
        ((Region) this.value).set(scroll.left, scroll.top, scroll.right, scroll.bottom);
    }

    public void focusView() {
        View view = (View) this.value;
        if (view != null) {
            View view2;
            // A text editor, or any view in edit mode, takes focus itself. Otherwise the currently
            // focused view in the hierarchy is used, with the content root as a fallback.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                view2 = view;
            } else {
                view2 = view.getRootView().findFocus();
            }
            if (view2 == null) {
                view2 = view.getRootView().findViewById(android.R.id.content);
            }
            // The runnable is posted only when the chosen view's window has focus, so it runs
            // later on that view's thread.
            if (view2 != null && view2.hasWindowFocus()) {
                TaggedRunnable runnable = new TaggedRunnable(view2, (byte) 12);
                view2.post(runnable);
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
