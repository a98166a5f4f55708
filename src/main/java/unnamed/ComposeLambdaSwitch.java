package unnamed;

import android.content.Context;

import com.lorroria.R;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;

/**
 * Several two-argument lambda bodies in one class; caseId selects the body that runs.
 */
public final class ComposeLambdaSwitch implements uh0 {
    /**
     * Selects the body run by f; the int constructor always sets it to 1, and any value outside 0
     * to 28 runs the default body.
     */
    public final byte caseId;

    public ComposeLambdaSwitch(int ignored) {
        this.caseId = 1;
    }

    public ComposeLambdaSwitch(byte b) {
        this.caseId = b;
    }

    @Override
    public final Object f(Object first, Object second) {
        byte b = this.caseId;
        cr0 nodeFactory = a11.T;
        d81 modifier = d81.a;
        Object unit = EmptyResult.INSTANCE;
        switch (b) {
            // The caller supplies an Integer; a null second argument fails on unboxing.
            case 0: {
                pi0 composer = (pi0) first;
                int changed = (Integer) second;
                // When the low two bits of changed equal 2 and this check fails, the body is
                // skipped through U() and nothing is emitted.
                if (composer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    g81 padded = p00.B(y62.a, 18.0f);
                    vg0 titleWeight = vg0.l;
                    kg rowAlignment = ww1.r;
                    lc rowFlag = new lc((byte) 0);
                    int rowGap = 14;
                    oc rowArrangement = new oc(rowGap, rowFlag);
                    hw1 rowPolicy = gw1.a(rowArrangement, rowAlignment, composer, 54);
                    int rowHash = Long.hashCode(composer.compoundKey);
                    fk1 rowLocals = composer.l();
                    g81 rowModifier = tj2.f0(composer, padded);
                    et.c.getClass();
                    // Each b0() here is matched by one q(true) at the end; dropping either breaks
                    // the nesting of the row and the column inside it.
                    composer.b0();
                    if (composer.isInserting) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    rs setMeasurePolicy = np0.q;
                    yj2.f(setMeasurePolicy, composer, rowPolicy);
                    rs setLocalMap = np0.p;
                    yj2.f(setLocalMap, composer, rowLocals);
                    rs setCompositeKey = np0.r;
                    yj2.f(setCompositeKey, composer, Integer.valueOf(rowHash));
                    // Runs between the composite key and the modifier, as in the other bodies.
                    yj2.e(composer);
                    rs setModifier = np0.o;
                    yj2.f(setModifier, composer, rowModifier);
                    long checkColor = zu0.c(4280641866L);
                    long checkBackground = zu0.c(4293391339L);
                    x4.f(VectorIcon.CHECK, checkColor, checkBackground, composer, 438, 0);
                    lc columnFlag = new lc((byte) 0);
                    int columnGap = 4;
                    oc columnArrangement = new oc(columnGap, columnFlag);
                    hr columnPolicy = fr.a(columnArrangement, ww1.s, composer, 6);
                    int columnHash = Long.hashCode(composer.compoundKey);
                    fk1 columnLocals = composer.l();
                    g81 columnModifier = tj2.f0(composer, modifier);
                    composer.b0();
                    if (composer.isInserting) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    yj2.f(setMeasurePolicy, composer, columnPolicy);
                    yj2.f(setLocalMap, composer, columnLocals);
                    // The column sets its composite key through this helper rather than yj2.f, in
                    // the same slot order as the row.
                    eo1.r(columnHash, composer, setCompositeKey, composer);
                    yj2.f(setModifier, composer, columnModifier);
                    long titleSize = sy.A(16);
                    long titleLineHeight = sy.A(23);
                    hg2.b("Belum ada jadwal aktif", null, 0, titleSize, titleWeight, null, 0, null, titleLineHeight, 0, false, 0, 0, null, composer, 1597446, 48, 260014);
                    long subtitleColor = x4.c;
                    long subtitleSize = sy.A(14);
                    long subtitleLineHeight = sy.A(21);
                    hg2.b("Servis baru akan muncul di sini.", null, subtitleColor, subtitleSize, null, null, 0, null, subtitleLineHeight, 0, false, 0, 0, null, composer, 24582, 48, 260074);
                    // The first call closes the column, the second closes the row.
                    composer.q(true);
                    composer.q(true);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 1: {
                pi0 schedulerViewModel = (pi0) first;
                ((Integer) second).getClass();
                LoginUi.loginFormPreview(o10.K(1), schedulerViewModel);
                return unit;
            }
            case 2: {
                CharSequence status = (CharSequence) first;
                int selectedPart = (Integer) second;
                status.getClass();
                // Throws IndexOutOfBoundsException when selectedPart is negative or not less than
                // status.length().
                return Character.valueOf(status.charAt(selectedPart));
            }
            case 3: {
                // These getClass() calls fail with NullPointerException on null arguments before
                // any lookup runs.
                by1 view = (by1) first;
                ni1 it = (ni1) second;
                view.getClass();
                it.getClass();
                // Both dependencies are resolved from the same scope that was passed in.
                yd yd = (yd) view.d(dt1.a(yd.class), null);
                TokenSource storage = (TokenSource) view.d(dt1.a(TokenSource.class), null);
                ae initializer = new ae(view, null, (byte) 0);
                return new LoginViewModel(yd, storage, initializer);
            }
            case 4: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                Object engineCompanion = je1.n;
                g61 engineConfig = new g61((byte) 28, false, false);
                nt0 engineSetup = new nt0((byte) 22);
                engineConfig.g = engineSetup;
                je1 engine = new je1(engineConfig);
                HttpClientConfig clientConfig = new HttpClientConfig();
                // Set before the two entries are registered below; the registrations run in the
                // order shown.
                clientConfig.setExpectSuccess(false);
                y0 firstPluginConfig = new y0((byte) 14);
                ClientPlugin pluginKey = ContentNegotiationKt.getContentNegotiation();
                clientConfig.install(pluginKey, firstPluginConfig);
                y0 secondPluginConfig = new y0((byte) 15);
                clientConfig.install(HttpTimeoutKt.getHttpTimeout(), secondPluginConfig);
                return new HttpClient(engine, clientConfig);
            }
            case 5: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                // Resolves the client from the scope rather than building one, so each yd shares whatever
                // instance the scope hands out.
                HttpClient client = (HttpClient) scope.d(dt1.a(HttpClient.class), null);
                return new yd(client);
            }
            case 6: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                // Every factory from here to case 12 takes only a Context from the scope and
                // ignores params apart from the null check.
                Context context = oy.e(scope);
                return new TokenSource(context);
            }
            case 7: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                Context context = oy.e(scope);
                return new AppPreferences(context);
            }
            case 8: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                Context context = oy.e(scope);
                return new SessionPreferences(context);
            }
            case 9: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                Context context = oy.e(scope);
                return new CustomerStore(context);
            }
            case 10: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                Context context = oy.e(scope);
                return new PreferenceStore(context);
            }
            case 11: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                // Both dependencies come from the scope, in the same way as in case 3.
                HttpClient client = (HttpClient) scope.d(dt1.a(HttpClient.class), null);
                TokenSource storage = (TokenSource) scope.d(dt1.a(TokenSource.class), null);
                return new LorroRiaClient(client, storage);
            }
            case 12: {
                by1 scope = (by1) first;
                ni1 params = (ni1) second;
                scope.getClass();
                params.getClass();
                Context context = oy.e(scope);
                return new PrintSender(context);
            }
            case 13: {
                ro0 pass = (ro0) first;
                int emailSubject = ((Integer) second).intValue();
                pass.getClass();
                // Indexes pass.a; an out-of-range emailSubject throws IndexOutOfBoundsException.
                return Character.valueOf(pass.a.charAt(emailSubject));
            }
            case 14: {
                // Fold step: the accumulator gets the next item appended.
                String joined = (String) first;
                nx item = (nx) second;
                joined.getClass();
                item.getClass();
                String component;
                // An empty accumulator yields the item alone, so "" then A gives "A", and "A" then
                // B gives "A, B", with no leading separator.
                if (joined.length() == 0) {
                    component = item.toString();
                } else {
                    component = new StringBuilder(joined).append(", ").append(item).toString();
                }
                return component;
            }
            case 15: {
                // Mutates and returns the same builder.
                StringBuilder alamat = (StringBuilder) first;
                e81 element = (e81) second;
                // An empty builder gets the element appended directly; otherwise the separator ", "
                // is added first.
                if (alamat.length() > 0) {
                    alamat.append(", ");
                }
                return alamat.append(element);
            }
            case 16: {
                pi0 screen = (pi0) first;
                int todayKey = (Integer) second;
                if (screen.shouldRender(todayKey & 1, (todayKey & 3) != 2)) {
                    g81 padded = p00.B(modifier, 24.0f);
                    lc columnFlag = new lc((byte) 0);
                    int columnGap = 12;
                    oc columnArrangement = new oc(columnGap, columnFlag);
                    hr measurePolicy = fr.a(columnArrangement, ww1.s, screen, 6);
                    int hash = Long.hashCode(screen.compoundKey);
                    fk1 localMap = screen.l();
                    g81 materialized = tj2.f0(screen, padded);
                    et.c.getClass();
                    // Opens one column node, closed by the single q(true) below.
                    screen.b0();
                    if (screen.isInserting) {
                        screen.k(nodeFactory);
                    } else {
                        screen.l0();
                    }
                    yj2.f(np0.q, screen, measurePolicy);
                    yj2.f(np0.p, screen, localMap);
                    yj2.f(np0.r, screen, Integer.valueOf(hash));
                    yj2.e(screen);
                    yj2.f(np0.o, screen, materialized);
                    long labelSize = sy.A(11);
                    vg0 labelWeight = vg0.m;
                    long letterSpacing = sy.z(1.5d);
                    long labelColor = zu0.c(4294949007L);
                    hg2.b("RUANG KERJA CONTOSO", null, labelColor, labelSize, labelWeight, null, letterSpacing, null, 0, 0, false, 0, 0, null, screen, 102261126, 0, 261802);
                    long titleSize = sy.A(27);
                    long titleLineHeight = sy.A(35);
                    hg2.b("Setiap perbaikan,\ntercatat dengan baik.", null, qq.c, titleSize, labelWeight, null, 0, null, titleLineHeight, 0, false, 0, 0, null, screen, 1597830, 48, 260010);
                    long subtitleColor = zu0.c(4291877090L);
                    long subtitleSize = sy.A(15);
                    long subtitleLineHeight = sy.A(22);
                    hg2.b("Kelola servis dengan lebih tenang.", null, subtitleColor, subtitleSize, null, null, 0, null, subtitleLineHeight, 0, false, 0, 0, null, screen, 24966, 48, 260074);
                    screen.q(true);
                } else {
                    screen.U();
                }
                return unit;
            }
            case 17: {
                pi0 screen = (pi0) first;
                int checkName = (Integer) second;
                if (screen.shouldRender(checkName & 1, (checkName & 3) != 2)) {
                    long textColor = LoginUi.textColor;
                    // The text comes from a string resource, not a literal.
                    String label = az.R(R.string.identifier_placeholder, screen);
                    long fontSize = sy.A(16);
                    hg2.b(label, null, textColor, fontSize, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 24960, 0, 262122);
                } else {
                    screen.U();
                }
                return unit;
            }
            case 18: {
                pi0 screen2 = (pi0) first;
                int scheduleName = (Integer) second;
                if (screen2.shouldRender(scheduleName & 1, (scheduleName & 3) != 2)) {
                    LoginState je = new LoginState();
                    // Reuse the remembered callbacks, creating them on first composition.
                    Object rememberedSubmit = screen2.O();
                    // This sentinel is what O() returns when no value has been stored yet.
                    bs2 empty = lt.a;
                    if (rememberedSubmit == empty) {
                        // A caseId 19 instance only null-checks both strings and returns unit.
                        rememberedSubmit = new ComposeLambdaSwitch((byte) 19);
                        screen2.i0(rememberedSubmit);
                    }
                    uh0 onSubmit = (uh0) rememberedSubmit;
                    // The remembered slots are read in sequence, so swapping these two blocks
                    // would hand each callback the other's stored value.
                    Object rememberedAction = screen2.O();
                    if (rememberedAction == empty) {
                        rememberedAction = new p2((byte) 19);
                        screen2.i0(rememberedAction);
                    }
                    fh0 onAction = (fh0) rememberedAction;
                    ServiceRecordCompanion companion = ServiceRecord.Companion;
                    LoginUi.loginForm(je, onSubmit, onAction, screen2, 440);
                } else {
                    screen2.U();
                }
                return unit;
            }
            case 19: {
                // Does nothing beyond failing on a null argument.
                String code = (String) first;
                String other = (String) second;
                code.getClass();
                other.getClass();
                return unit;
            }
            case 20: {
                pi0 screen = (pi0) first;
                int flags = (Integer) second;
                // Cases 20 to 23 emit nothing; they only call U() when the check fails.
                if (!screen.shouldRender(flags & 1, (flags & 3) != 2)) {
                    screen.U();
                }
                return unit;
            }
            case 21: {
                pi0 screen = (pi0) first;
                int warranty = (Integer) second;
                if (!screen.shouldRender(warranty & 1, (warranty & 3) != 2)) {
                    screen.U();
                }
                return unit;
            }
            case 22: {
                pi0 screen = (pi0) first;
                int accountName = (Integer) second;
                if (!screen.shouldRender(accountName & 1, (accountName & 3) != 2)) {
                    screen.U();
                }
                return unit;
            }
            case 23: {
                pi0 screen = (pi0) first;
                int bankName = (Integer) second;
                if (!screen.shouldRender(bankName & 1, (bankName & 3) != 2)) {
                    screen.U();
                }
                return unit;
            }
            case 24: {
                pi0 screen = (pi0) first;
                int categoryName = (Integer) second;
                if (screen.shouldRender(categoryName & 1, (categoryName & 3) != 2)) {
                    // Cases 24 to 28 and the default each emit one text in the same way.
                    hg2.b("Pesan untuk pelanggan", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 6, 0, 262142);
                } else {
                    screen.U();
                }
                return unit;
            }
            case 25: {
                pi0 piLayoutName = (pi0) first;
                int changed = (Integer) second;
                if (piLayoutName.shouldRender(changed & 1, (changed & 3) != 2)) {
                    hg2.b("Printer 58 mm", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, piLayoutName, 6, 0, 262142);
                } else {
                    piLayoutName.U();
                }
                return unit;
            }
            case 26: {
                pi0 screen = (pi0) first;
                int categoryName2 = (Integer) second;
                if (screen.shouldRender(categoryName2 & 1, (categoryName2 & 3) != 2)) {
                    hg2.b("Cabut QR cetakan?", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 6, 0, 262142);
                } else {
                    screen.U();
                }
                return unit;
            }
            case 27: {
                pi0 screen = (pi0) first;
                int listings = (Integer) second;
                if (screen.shouldRender(listings & 1, (listings & 3) != 2)) {
                    hg2.b("QR pada nota atau label lama tidak lagi membuka catatan. Cetak kembali dengan QR baru jika diperlukan.", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen, 6, 0, 262142);
                } else {
                    screen.U();
                }
                return unit;
            }
            case 28: {
                pi0 screen3 = (pi0) first;
                int screenTitle = (Integer) second;
                if (screen3.shouldRender(screenTitle & 1, (screenTitle & 3) != 2)) {
                    hg2.b("Hapus foto ini?", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen3, 6, 0, 262142);
                } else {
                    screen3.U();
                }
                return unit;
            }
            default: {
                // Handles every caseId not listed above, including values past 28 and negatives.
                pi0 screen4 = (pi0) first;
                int changed = (Integer) second;
                if (screen4.shouldRender(changed & 1, (changed & 3) != 2)) {
                    hg2.b("Foto akan dihapus dari catatan ini.", null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, screen4, 6, 0, 262142);
                } else {
                    screen4.U();
                }
                return unit;
            }
        }
    }
}
