/*
 * Gathers unrelated static helpers: type-model routines that build star-projection types,
 * approximate captured types and map types to JVM internal names; JSON encoding-mode selection;
 * unsigned decimal parsing and byte helpers; argument checks; Jetpack Compose functions for home
 * service cards and use-case cards; period and price formatting; and Android and coroutine
 * conveniences. The type helpers call one another. approximateCapturedTypes recurses and ends in
 * replaceTypeArguments, buildStarProjectionType relies on getSupertypeOrDefault, and mapType uses
 * computeInternalName for class names. HomeServiceList draws one HomeServiceItemCard per item that
 * FlowUtils.isHidden does not reject. delay finds its scheduler through getDelay. No static state
 * changes; ZERO is the only field.
 */
package zd;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.icu.text.RelativeDateTimeFormatter;
import android.view.View;
import android.view.Window;

import androidx.compose.material3.c3_2;
import androidx.compose.material3.e3_2;
import androidx.compose.material3.f3_2;
import androidx.compose.material3.h2_2;

import app.banner.HomeNavigator;
import app.banner.HomeUiState;
import app.banner.PopupLocals;
import app.banner.u1_2;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import compose.applier.b2_2;
import compose.applier.o3_2;
import compose.applier.q3_2;
import compose.applier.t2_2;
import compose.applier.v1_2;

import app.ui.theme.ThemeColors;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;

import tl.FlowUtils;

public abstract class DimensionUtils {
    public static final int ZERO = 0;

    /**
     * Throws com.facebook.k_2 whenever the flag read from com.facebook.j_2.l is false, and
     * otherwise has no effect. Any code that calls this must therefore run after whatever sets
     * that flag.
     */
    public static final void ensureFacebookInitialized() {
        if (!com.facebook.j_2.l.get()) {
            throw new com.facebook.k_2("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
    }

    /**
     * Both branches do the same work for the two accepted container kinds. They gather the type
     * constructor of every type parameter the container declares, then let getSupertypeOrDefault
     * substitute those constructors into typeParameter's upper bounds, falling back to
     * typeParameter's own built-ins. A container that is neither tk.i_2 nor tk.u_2 is rejected
     * with IllegalArgumentException, so only parameters of those two declaration kinds may be
     * passed.
     */
    public static final jm.h0 buildStarProjectionType(tk.w0_2 typeParameter) {
        oc.l_2.k(typeParameter, "<this>");
        tk.k_2 container = typeParameter.f_3();
        oc.l_2.j(container, "this.containingDeclaration");
        jm.h0 result;
        if (container instanceof tk.i_2) {
            List parameters = ((tk.i_2) container).d().getParameters();
            oc.l_2.j(parameters, "descriptor.typeConstructor.parameters");
            Iterable iterable = (Iterable) parameters;
            ArrayList constructors = new ArrayList<>(bk.i_2.P(iterable, 10));
            // Each parameter contributes one constructor, in iteration order, so the list matches
            // the container's parameters one to one; a container without parameters leaves it
            // empty.
            for (tk.w0_2 parameter : (Iterable<tk.w0_2>) iterable) {
                jm.t0_2 constructor = parameter.d();
                oc.l_2.j(constructor, "it.typeConstructor");
                constructors.add(constructor);
            }
            List upperBounds = typeParameter.getUpperBounds();
            oc.l_2.j(upperBounds, "upperBounds");
            result = getSupertypeOrDefault(constructors, upperBounds, zl.d_2.e(typeParameter));
        } else {
            if (!(container instanceof tk.u_2)) {
                throw new IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it");
            }
            List typeParameters = ((tk.u_2) container).getTypeParameters();
            oc.l_2.j(typeParameters, "descriptor.typeParameters");
            Iterable iterable = (Iterable) typeParameters;
            ArrayList constructors = new ArrayList<>(bk.i_2.P(iterable, 10));
            for (tk.w0_2 parameter : (Iterable<tk.w0_2>) iterable) {
                jm.t0_2 constructor = parameter.d();
                oc.l_2.j(constructor, "it.typeConstructor");
                constructors.add(constructor);
            }
            List upperBounds = typeParameter.getUpperBounds();
            oc.l_2.j(upperBounds, "upperBounds");
            result = getSupertypeOrDefault(constructors, upperBounds, zl.d_2.e(typeParameter));
        }
        return result;
    }

    /**
     * Starts block with receiver and completion through an.a_2.c. If starting throws
     * synchronously, the error is not only propagated: the catch first resumes completion with the
     * failure built by e0, so whoever waits on completion still receives an outcome.
     */
    public static void runCatchingResume(dk.n_2 block, vm.a_2 receiver, vm.a_2 completion) {
        try {
            an.a_2.c(co.a_2.v(co.a_2.l(receiver, completion, block)), qj.z_2.a, null);
            return;
        } catch (Throwable error) {
            completion.resumeWith(com.bumptech.glide.e_2.e0(error));
            // Rethrowing after resumeWith means the caller sees the same throwable that completion
            // was resumed with.
            throw error;
        }
    }

    /**
     * Returns a small integer code from the descriptor's kind. A kind of type fn.d_2 gives 4. Kind
     * fn.o_2.b gives 2. Kind fn.o_2.c is decided by its key element: 3 or 2, or an exception.
     * Every other kind gives 1. json must be non-null; it supplies both the module used to unwrap
     * the key and the flag that permits code 2 for unusual keys.
     */
    public static final int selectEncodingMode(fn.g_2 desc, in.b_2 json) {
        oc.l_2.k(json, "<this>");
        oc.l_2.k(desc, "desc");
        fn.n_2 kind = desc.getKind();
        int mode;
        if (kind instanceof fn.d_2) {
            mode = 4;
        } else {
            // The nested checks return 1 early for any kind other than fn.o_2.b and fn.o_2.c, so
            // only those two kinds can reach the shared assignment of 2 below.
            if (!oc.l_2.e(kind, fn.o_2.b)) {
                if (!oc.l_2.e(kind, fn.o_2.c)) {
                    return 1;
                }
                // Element 0 of the descriptor is inspected after unwrapInlineDescriptor strips
                // inline wrappers. A key that wraps another descriptor is therefore judged by what
                // it wraps, not by the wrapper.
                fn.g_2 keyDescriptor = unwrapInlineDescriptor(desc.g(0), json.b);
                fn.n_2 keyKind = keyDescriptor.getKind();
                // A key whose kind is an fn.f_2 or equals fn.m_2.a yields 3 at once. Any other key
                // kind yields 2 only when json.a.d is set.
                if (keyKind instanceof fn.f_2 || oc.l_2.e(keyKind, fn.m_2.a)) {
                    return 3;
                }
                // With json.a.d false, an unsupported key kind raises the exception that
                // com.facebook.appevents.j_2.d builds from keyDescriptor, instead of silently
                // falling back to 2.
                if (!json.a.d) {
                    throw com.facebook.appevents.j_2.d(keyDescriptor);
                }
            }
            mode = 2;
        }
        return mode;
    }

    public static final ln.g0_2 buildImageRequest(File file, String name) {
        oc.l_2.k(file, "<this>");
        String fileName = file.getName();
        ln.p0_2 companion = ln.q0_2.Companion;
        Pattern pattern = ln.e0_2.d;
        ln.e0_2 mediaType = jm.z0_2.i("image/*");
        companion.getClass();
        return km.u_2.k(name, fileName, new ln.n0_2(mediaType, file, 0));
    }

    /**
     * Splits the byte into two table indexes, high nibble first. The & 0xf masks undo sign
     * extension, so byte -1 gives indexes 15 and 15, and 0x3C gives 3 and 12. The result is always
     * two characters drawn from the ao.g_2.a table.
     */
    public static final String byteToHex(byte value) {
        char[] chars = new char[2];
        char[] digits = ao.g_2.a;
        chars[0] = digits[value >> 4 & 0xf];
        chars[1] = digits[value & 0xf];
        return new String(chars);
    }

    /**
     * Parses value as an unsigned 32-bit decimal, returning null instead of throwing. Empty input,
     * a lone '+', a leading sign other than '+', any non-digit, and anything above 4294967295 all
     * give null. A successful result is wrapped in qj.r_2 with the bits stored in an int, so
     * values above Integer.MAX_VALUE are held as negative ints.
     */
    public static final qj.r_2 parseUInt(String value) {
        ea.f_2.y(10);
        int length = value.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char first = value.charAt(0);
        int index;
        // Only a first character that compares below 48 counts as a sign; it must be '+' and be
        // followed by at least one more character. A leading '-' therefore yields null rather than
        // a negative result.
        if (oc.l_2.m(first, 48) < 0) {
            index = 1;
            if (length == 1 || first != '+') {
                return null;
            }
        } else {
            index = 0;
        }
        int limit = 119304647;
        // Unsigned comparisons are done by flipping the sign bit.
        for (; index < length; index++) {
            // Character.digit accepts any Unicode decimal digit, so digits from other scripts
            // parse as their values; a negative return means a non-digit and ends parsing with
            // null.
            int digit = Character.digit((int) value.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // This is a guard before multiplying. While result stays at or below the starting
            // limit, no further check runs. The first time it exceeds that limit, the limit is
            // recomputed once as 4294967295 / 10 = 429496729 and compared again. After the
            // recomputation, limit no longer equals its starting value, so any later excess
            // returns null at once.
            int flippedResult = result ^ 0x80000000;
            if (Integer.compare(flippedResult, limit ^ 0x80000000) > 0) {
                if (limit != 119304647) {
                    return null;
                }
                limit = (int) ((-1 & 0xffffffffL) / (10 & 0xffffffffL));
                if (Integer.compare(flippedResult, limit ^ 0x80000000) > 0) {
                    return null;
                }
            }
            int multiplied = result * 10;
            result = multiplied + digit;
            // The final digit can still wrap past 32 bits. For "4294967295", result 429496729
            // becomes 4294967290 + 5, which is not below multiplied, so it is accepted. For
            // "4294967296", the sum wraps to 0, which is unsigned-below 4294967290, so null is
            // returned.
            if (Integer.compare(result ^ 0x80000000, multiplied ^ 0x80000000) < 0) {
                return null;
            }
        }
        return new qj.r_2(result);
    }

    /**
     * Parses value as an unsigned 64-bit decimal into qj.t_2, with the same rules as parseUInt:
     * non-empty, optional leading '+', decimal digits only, and a maximum of 18446744073709551615.
     * Every rejection breaks out of the loop to the shared null return. value must be non-null.
     */
    public static final qj.t_2 parseULong(String value) {
        oc.l_2.k(value, "<this>");
        ea.f_2.y(10);
        int length = value.length();
        if (length != 0) {
            char first = value.charAt(0);
            int comparison = oc.l_2.m(first, 48);
            int roundUp = 1;
            int index;
            if (comparison < 0) {
                if (length == 1 || first != '+') {
                    return null;
                }
                index = 1;
            } else {
                index = 0;
            }
            long radix = 10;
            long result = 0L;
            long limit = 512409557603043100L;
            // Unsigned comparisons are done by flipping the sign bit.
            while (true) {
                if (index >= length) {
                    return new qj.t_2(result);
                }
                int digit = Character.digit((int) value.charAt(index), 10);
                if (digit < 0) {
                    break;
                }
                long flippedResult = result ^ 0x8000000000000000L;
                if (Long.compare(flippedResult, limit ^ 0x8000000000000000L) > 0) {
                    if (limit != 512409557603043100L) {
                        break;
                    }
                    if (radix < 0L) {
                        if (Long.MAX_VALUE < (radix ^ 0x8000000000000000L)) {
                            limit = 0L;
                        } else {
                            limit = 1L;
                        }
                    } else {
                        // This branch recomputes the unsigned limit as floor(2^64 - 1 / radix)
                        // without unsigned division. Long.MAX_VALUE / 10 = 922337203685477580, and
                        // shifting it left gives 1844674407370955160. The remainder 2^64 - 1 minus
                        // 10 times that is 15. Since 15 is not below the radix 10, roundUp stays 1
                        // and the limit becomes 1844674407370955161.
                        long quotient = Long.MAX_VALUE / radix << 1;
                        if ((-1L - quotient * radix ^ 0x8000000000000000L) < (radix ^ 0x8000000000000000L)) {
                            roundUp = 0;
                        }
                        limit = quotient + roundUp;
                    }
                    if (Long.compare(flippedResult, limit ^ 0x8000000000000000L) > 0) {
                        break;
                    }
                }
                long multiplied = result * radix;
                // Widening the digit with & 0xffffffffL keeps it non-negative before adding it to
                // the 64-bit product.
                result = (digit & 0xffffffffL) + multiplied;
                // As in parseUInt, a sum that lands unsigned-below the product means the last step
                // wrapped past 64 bits. For example, "18446744073709551616" fails here on its
                // final digit.
                if (Long.compare(result ^ 0x8000000000000000L, multiplied ^ 0x8000000000000000L) < 0) {
                    break;
                }
                index++;
                // roundUp is reset on every pass because the limit branch may have cleared it to 0
                // while computing the limit.
                roundUp = 1;
            }
        }
        return null;
    }

    public static final hn.j0_2 createJsonPrimitive(String name, en.b_2 serializer) {
        return new hn.j0_2(name, new hn.k0_2(serializer));
    }

    /**
     * Emits a column holding a title row, an optional badge, a list built from homeServiceItem,
     * and a trailing element sized by c_2.e. homeServiceItem and onItemClick must be non-null. Bit
     * 0 of defaults marks the item as defaulted, bit 1 the click callback, and bit 2 the modifier,
     * which is replaced by v0.m_2.b only inside the body.
     */
    public static final void HomeServiceItemCard(HomeServiceItem homeServiceItem, dk.k_2 onItemClick, v0.p_2 modifier, k0.m_2 composer, int changed, int defaults) {
        oc.l_2.k(homeServiceItem, "homeServiceItem");
        oc.l_2.k(onItemClick, "onItemClick");
        k0.d0_2 composerImpl = (k0.d0_2) composer;
        composerImpl.b0(446787646);
        int dirty;
        // Each parameter owns a field of dirty: 0x0e for the item, 0x70 for the callback, 0x380
        // for the modifier. A field already non-zero in changed is kept. An empty field is filled
        // from f() or h(): 4, 32 or 256 when they return true, otherwise 2, 16 or 128. A defaulted
        // parameter is marked 6, 0x30 or 0x180.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.f(homeServiceItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.h(onItemClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        v0.p_2 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.f(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // With changed 0 and defaults 4, as HomeServiceList passes them, and f and h both false,
        // dirty is 2 | 16 | 0x180 = 402. Since 402 & 0x2db = 146, the body is bypassed through V()
        // whenever C() is true. If f(homeServiceItem) returns true, the item field becomes 4,
        // giving 404 & 0x2db = 144, and the body runs.
        if ((dirty & 0x2db) == 146 && composerImpl.C()) {
            composerImpl.V();
        } else {
            v0.m_2 companion = v0.m_2.b;
            if (modifierDefault != 0) {
                currentModifier = companion;
            }
            v0.p_2 columnModifier = androidx.compose.foundation.layout.c_2.d(currentModifier);
            composerImpl.a0(-483455358);
            n1.j0_2 columnPolicy = x.x_2.a(x.k_2.c, v0.a_2.l, composerImpl);
            composerImpl.a0(-1323940314);
            int columnKeyHash = composerImpl.N;
            v1_2 columnLocals = composerImpl.o();
            p1.m_2.c1.getClass();
            p1.k_2 nodeFactory = p1.l_2.b;
            r0.b_2 columnContent = androidx.compose.ui.layout.a_2.l(columnModifier);
            // The applier type is tested once and reused for the row and badge nodes below. If it
            // is not a k0.e_2, each node start ends in x9.d_2.E() followed by throw null.
            boolean validApplier = composerImpl.a instanceof k0.e_2;
            if (!validApplier) {
                x9.d_2.E();
                throw null;
            }
            composerImpl.d0();
            if (composerImpl.M) {
                composerImpl.n(nodeFactory);
            } else {
                composerImpl.o0();
            }
            p1.j_2 setPolicy = p1.l_2.f;
            x9.d_2.S(composerImpl, columnPolicy, setPolicy);
            p1.j_2 setLocals = p1.l_2.e;
            x9.d_2.S(composerImpl, columnLocals, setLocals);
            p1.j_2 setKeyHash = p1.l_2.i;
            if (composerImpl.M || !oc.l_2.e(composerImpl.F(), columnKeyHash)) {
                r9.a_2.p(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            r9.a_2.q(0, columnContent, new t2_2(composerImpl), composerImpl, 2058660585);
            // The two padding values are shared. 16 pads the title row horizontally and the list's
            // content; 12 pads the title row vertically and also sizes the element emitted after
            // the list. Changing either value moves both places.
            float horizontalPadding = 16;
            float verticalPadding = 12;
            v0.p_2 rowModifier = androidx.compose.foundation.layout.a_2.n(companion, horizontalPadding, verticalPadding);
            v0.f_2 rowAlignment = v0.a_2.j;
            composerImpl.a0(693286680);
            n1.j0_2 rowPolicy = x.g1_2.a(x.k_2.a, rowAlignment, composerImpl);
            composerImpl.a0(-1323940314);
            int rowKeyHash = composerImpl.N;
            v1_2 rowLocals = composerImpl.o();
            r0.b_2 rowContent = androidx.compose.ui.layout.a_2.l(rowModifier);
            if (!validApplier) {
                x9.d_2.E();
                throw null;
            }
            composerImpl.d0();
            if (composerImpl.M) {
                composerImpl.n(nodeFactory);
            } else {
                composerImpl.o0();
            }
            x9.d_2.S(composerImpl, rowPolicy, setPolicy);
            x9.d_2.S(composerImpl, rowLocals, setLocals);
            if (composerImpl.M || !oc.l_2.e(composerImpl.F(), rowKeyHash)) {
                r9.a_2.p(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            r9.a_2.q(0, rowContent, new t2_2(composerImpl), composerImpl, 2058660585);
            String title = homeServiceItem.getTitle();
            o3_2 typographyLocal = f3_2.a;
            u1.a0_2 titleStyle = ((e3_2) composerImpl.l(typographyLocal)).h;
            c3_2.b(title, null, ((androidx.compose.material3.x_2) composerImpl.l(androidx.compose.material3.z_2.a)).b(), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65530);
            composerImpl.a0(2100125443);
            // The badge box, with its 4-unit start offset, badgeBackground fill and text, is
            // emitted only for a non-empty badge; an empty string leaves just the title in the
            // row. getBadge must not return null, because length() is called on it directly.
            if (homeServiceItem.getBadge().length() > 0) {
                float badgeSpacing = 4;
                v0.p_2 badgeModifier = androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.a_2.q(companion, badgeSpacing, 0.0F,
                        0.0F, 0.0F, 14), ThemeColors.badgeBackground, c0.f_2.a(3));
                composerImpl.a0(733328855);
                n1.j0_2 boxPolicy = x.r_2.c(v0.a_2.a, false, composerImpl);
                composerImpl.a0(-1323940314);
                int boxKeyHash = composerImpl.N;
                v1_2 boxLocals = composerImpl.o();
                r0.b_2 boxContent = androidx.compose.ui.layout.a_2.l(badgeModifier);
                if (!validApplier) {
                    x9.d_2.E();
                    throw null;
                }
                composerImpl.d0();
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory);
                } else {
                    composerImpl.o0();
                }
                x9.d_2.S(composerImpl, boxPolicy, setPolicy);
                x9.d_2.S(composerImpl, boxLocals, setLocals);
                if (composerImpl.M || !oc.l_2.e(composerImpl.F(), boxKeyHash)) {
                    r9.a_2.p(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
                }
                r9.a_2.q(0, boxContent, new t2_2(composerImpl), composerImpl, 2058660585);
                String badge = homeServiceItem.getBadge();
                u1.a0_2 badgeStyle = ((e3_2) composerImpl.l(typographyLocal)).o;
                long badgeTextColor = a1.t_2.c;
                // The badge text always uses the fixed color a1.t_2.c and typography field o. It
                // is not drawn from the theme local the title color comes from.
                c3_2.b(badge, androidx.compose.foundation.layout.a_2.o(companion, badgeSpacing, 0.0F, 2), badgeTextColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, badgeStyle, composerImpl, 432, 0, 65528);
                r9.a_2.w(composerImpl, false, true, false, false);
            }
            r9.a_2.w(composerImpl, false, false, true, false);
            composerImpl.u(false);
            v0.p_2 listModifier = androidx.compose.foundation.layout.c_2.d(companion);
            x.z0_2 contentPadding = androidx.compose.foundation.layout.a_2.b(horizontalPadding, 0.0F, 2);
            x.h_2 arrangement = new x.h_2(8, true, x.j_2.e);
            composerImpl.a0(1894259002);
            boolean inputsChanged = composerImpl.f(homeServiceItem) | composerImpl.h(onItemClick);
            Object cachedContent = composerImpl.F();
            // The list content object is rebuilt only when f(homeServiceItem) or h(onItemClick)
            // returns true, or when F() still returns the k0.l_2.a sentinel. Otherwise, the ip.p_2
            // stored earlier through m0 is reused. Reading F() and writing m0 must stay paired in
            // this order.
            if (inputsChanged || cachedContent == k0.l_2.a) {
                cachedContent = new ip.p_2(6, homeServiceItem, onItemClick);
                composerImpl.m0(cachedContent);
            }
            dk.k_2 listContent = (dk.k_2) cachedContent;
            composerImpl.u(false);
            kk.g0_2.f(listModifier, null, contentPadding, false, arrangement, null, null, false, listContent, composerImpl, 24966, 234);
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(companion, verticalPadding), composerImpl, 6);
            composerImpl.u(false);
            composerImpl.u(true);
            composerImpl.u(false);
            composerImpl.u(false);
        }
        b2_2 scope = composerImpl.w();
        if (scope != null) {
            // The object left in scope.d is built from the arguments as received, including the
            // original changed and defaults rather than dirty. It also holds currentModifier,
            // which becomes v0.m_2.b only when the body ran with the modifier defaulted; on the
            // bypass path it is still the raw argument, possibly null.
            scope.d = new androidx.compose.foundation.lazy.layout.p_2(homeServiceItem, onItemClick, currentModifier, changed, defaults, 9);
        }
    }

    /**
     * Draws a column that stays empty until the state object created on first run reads true. From
     * then on it shows one HomeServiceItemCard for each entry of homeUiState.serviceItems that
     * FlowUtils.isHidden does not reject, followed by a fixed-height element. homeUiState must be
     * non-null. Bit 0 of defaults marks the state as defaulted and bit 1 the modifier.
     */
    public static final void HomeServiceList(HomeUiState homeUiState, v0.p_2 modifier, k0.m_2 composer, int changed, int defaults) {
        oc.l_2.k(homeUiState, "uiState");
        k0.d0_2 composerImpl = (k0.d0_2) composer;
        composerImpl.b0(833167609);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (composerImpl.f(homeUiState) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        v0.p_2 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // With changed 0, the modifier defaulted (defaults 2) and f(homeUiState) false, dirty is 2
        // | 0x30 = 50. Since 50 & 0x5b = 18, the body can be bypassed. If f returns true, dirty
        // becomes 52, and 52 & 0x5b = 16 forces the body to run.
        if ((dirty & 0x5b) == 18 && composerImpl.C()) {
            composerImpl.V();
        } else {
            v0.m_2 companion = v0.m_2.b;
            if (modifierDefault != 0) {
                currentModifier = companion;
            }
            v0.p_2 columnModifier = androidx.compose.foundation.layout.c_2.d(currentModifier);
            composerImpl.a0(-483455358);
            n1.j0_2 columnPolicy = x.x_2.a(x.k_2.c, v0.a_2.l, composerImpl);
            composerImpl.a0(-1323940314);
            int columnKeyHash = composerImpl.N;
            v1_2 columnLocals = composerImpl.o();
            p1.m_2.c1.getClass();
            p1.k_2 nodeFactory = p1.l_2.b;
            r0.b_2 columnContent = androidx.compose.ui.layout.a_2.l(columnModifier);
            if (!(composerImpl.a instanceof k0.e_2)) {
                x9.d_2.E();
                throw null;
            }
            composerImpl.d0();
            if (composerImpl.M) {
                composerImpl.n(nodeFactory);
            } else {
                composerImpl.o0();
            }
            x9.d_2.S(composerImpl, columnPolicy, p1.l_2.f);
            x9.d_2.S(composerImpl, columnLocals, p1.l_2.e);
            p1.j_2 setKeyHash = p1.l_2.i;
            if (composerImpl.M || !oc.l_2.e(composerImpl.F(), columnKeyHash)) {
                r9.a_2.p(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            r9.a_2.q(0, columnContent, new t2_2(composerImpl), composerImpl, 2058660585);
            composerImpl.a0(-492369756);
            Object cachedState = composerImpl.F();
            me.e_2 empty = k0.l_2.a;
            // The state object is created from Boolean.FALSE only when F() returns the empty
            // sentinel. Later passes read the same object back, so its value survives between
            // passes.
            if (cachedState == empty) {
                cachedState = com.bumptech.glide.e_2.A0(Boolean.FALSE, q3_2.a);
                composerImpl.m0(cachedState);
            }
            composerImpl.u(false);
            k0.m1_2 visible = (k0.m1_2) cachedState;
            qj.z_2 unit = qj.z_2.a;
            composerImpl.a0(1894257010);
            boolean visibleChanged = composerImpl.f(visible);
            Object cachedEffect = composerImpl.F();
            // The effect object is rebuilt when f(visible) returns true or nothing is stored yet.
            // It is handed to k0.e0_2.b together with the shared unit value. This method only
            // reads visible; the state is passed into the u1_2 object, which is where any change
            // to it would have to come from.
            if (visibleChanged || cachedEffect == empty) {
                cachedEffect = new u1_2(visible, null);
                composerImpl.m0(cachedEffect);
            }
            dk.n_2 effect = (dk.n_2) cachedEffect;
            composerImpl.u(false);
            k0.e0_2.b(unit, effect, composerImpl);
            composerImpl.a0(-1087100312);
            // getValue is unboxed directly, so the state must hold a non-null Boolean. Until it is
            // true, no navigator lookup, filtering or cards happen.
            if ((Boolean) visible.getValue()) {
                HomeNavigator navigator = (HomeNavigator) composerImpl.l(PopupLocals.localHomeNavigator);
                composerImpl.a0(765105828);
                Iterable serviceItems = (Iterable) homeUiState.serviceItems;
                ArrayList shownItems = new ArrayList<>();
                // Filtering builds a fresh list on every pass where the cards are drawn. Items
                // keep their order from serviceItems, and every item that isHidden accepts is
                // dropped.
                for (Object element : serviceItems) {
                    if (!FlowUtils.isHidden((HomeServiceItem) element)) {
                        shownItems.add(element);
                    }
                }
                for (HomeServiceItem homeServiceItem : (ArrayList<HomeServiceItem>) shownItems) {
                    // Each card receives null and defaults 4, so it falls back to its own default
                    // modifier. Its click callback is an iq.n_2 built from the navigator read from
                    // PopupLocals.localHomeNavigator.
                    HomeServiceItemCard(homeServiceItem, new iq.n_2(navigator, 5), null, composerImpl, 0, 4);
                }
                composerImpl.u(false);
                // The 104-unit element after the cards is emitted only with the cards, inside the
                // visible branch.
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.e(companion, 104), composerImpl, 6);
            }
            r9.a_2.w(composerImpl, false, false, true, false);
            composerImpl.u(false);
        }
        b2_2 scope = composerImpl.w();
        if (scope != null) {
            scope.d = new iq.f1_2(homeUiState, currentModifier, changed, defaults, 1);
        }
    }

    /**
     * Emits a clickable card whose size depends on the screen width and the item's grid column
     * string. The card's content is built from serviceUseCaseItem. serviceUseCaseItem and onClick
     * must be non-null. The dirty and bypass handling matches HomeServiceItemCard: same field
     * layout, same 0x2db mask and 146 test.
     */
    public static final void UseCaseItemCard(HomeServiceUseCaseItem serviceUseCaseItem, dk.k_2 onClick, v0.p_2 modifier, k0.m_2 composer, int changed, int defaults) {
        oc.l_2.k(serviceUseCaseItem, "serviceUseCaseItem");
        oc.l_2.k(onClick, "onClick");
        k0.d0_2 composerImpl = (k0.d0_2) composer;
        composerImpl.b0(-952259091);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.f(serviceUseCaseItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.h(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        v0.p_2 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.f(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((dirty & 0x2db) == 146 && composerImpl.C()) {
            composerImpl.V();
        } else {
            if (modifierDefault != 0) {
                currentModifier = v0.m_2.b;
            }
            Configuration configuration = (Configuration) composerImpl.l(androidx.compose.ui.platform.o0_2.a);
            String gridCol = serviceUseCaseItem.getGridCol();
            composerImpl.a0(511388516);
            boolean configurationChanged = composerImpl.f(configuration);
            // The size pair is recomputed only when f() reports a change in gridCol or in the
            // configuration, or when F() returns the sentinel on the first pass. Otherwise the
            // stored pair is reused without reading screenWidthDp.
            boolean inputsChanged = composerImpl.f(gridCol) | configurationChanged;
            Object cachedSize = composerImpl.F();
            me.e_2 empty = k0.l_2.a;
            if (inputsChanged || cachedSize == empty) {
                // getGridCol is read again for the switch. A null value would throw
                // NullPointerException there, as Java string switches do, so items need a non-null
                // grid column.
                int screenWidthDp = configuration.screenWidthDp;
                // Card width and height in dp for the item's grid column setting.
                switch (serviceUseCaseItem.getGridCol()) {
                    // For screenWidthDp 360: (360 - 24) * 4 / 5 = 268.8, truncated to 268 wide and
                    // 134 tall.
                    case "1.25": {
                        int side = (int) ((screenWidthDp - 24) * 4.0F / 5);
                        cachedSize = new qj.j_2(side, side / 2);
                        break;
                    }
                    // For screenWidthDp 360: (360 - 40) / 2 = 160, a 160 by 160 square. Integer
                    // division drops an odd remainder, so 361 also gives 160.
                    case "2": {
                        int side = (screenWidthDp - 40) / 2;
                        cachedSize = new qj.j_2(side, side);
                        break;
                    }
                    // For screenWidthDp 360: 360 - 32 = 328 wide and 164 tall.
                    case "1": {
                        int side = screenWidthDp - 32;
                        cachedSize = new qj.j_2(side, side / 2);
                        break;
                    }
                    // Any other string, including an empty one. For screenWidthDp 360: (360 - 32)
                    // / 5.0 * 2 = 131.2, truncated to a 131 by 131 square.
                    default: {
                        int side = (int) ((screenWidthDp - 32) / 5.0F * 2);
                        cachedSize = new qj.j_2(side, side);
                        break;
                    }
                }
                composerImpl.m0(cachedSize);
            }
            composerImpl.u(false);
            qj.j_2 size = (qj.j_2) cachedSize;
            int width = ((Number) size.a).intValue();
            int height = ((Number) size.b).intValue();
            v0.p_2 cardModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.k(currentModifier,
                    width), height);
            c0.e_2 shape = c0.f_2.a(8);
            composerImpl.a0(1894259787);
            // The click object is rebuilt when h(onClick) or f(serviceUseCaseItem) returns true or
            // nothing is stored yet. The card therefore never keeps an fl.e_2 that refers to a
            // replaced callback or item.
            boolean clickChanged = composerImpl.h(onClick) | composerImpl.f(serviceUseCaseItem);
            Object cachedClick = composerImpl.F();
            if (clickChanged || cachedClick == empty) {
                cachedClick = new fl.e_2(25, onClick, serviceUseCaseItem);
                composerImpl.m0(cachedClick);
            }
            dk.a_2 onCardClick = (dk.a_2) cachedClick;
            composerImpl.u(false);
            h2_2.b(onCardClick, cardModifier, false, shape, 0L, 0L, 0.0F, 0.0F, null, null,
                    og.m_2.C(composerImpl, -980196222, new androidx.compose.foundation.layout.d_2(serviceUseCaseItem, 21)), composerImpl, 0, 1012);
        }
        b2_2 scope = composerImpl.w();
        if (scope != null) {
            scope.d = new androidx.compose.foundation.lazy.layout.p_2(serviceUseCaseItem, onClick, currentModifier, changed, defaults, 10);
        }
    }

    // Returns the lower and upper approximations of a type containing captured types.
    public static final om.a_2 approximateCapturedTypes(jm.h0 type) {
        // Tries three cases in order. First, a type that com.bumptech.glide.d_2.w1 accepts is
        // split into the parts given by M1 and p2; each part is approximated recursively and the
        // results are recombined. Second, a type whose constructor is a captured wl.b_2 maps
        // straight to a bound pair. Third, a type with as many arguments as its constructor has
        // parameters has each argument approximated and is rebuilt twice through
        // replaceTypeArguments. Any other type, including one without arguments, is its own lower
        // and upper approximation.
        oc.l_2.k(type, "type");
        if (com.bumptech.glide.d_2.w1(type)) {
            om.a_2 lowerApproximation = approximateCapturedTypes(com.bumptech.glide.d_2.M1(type));
            om.a_2 upperApproximation = approximateCapturedTypes(com.bumptech.glide.d_2.p2(type));
            // The lower result joins the lower approximations of both parts, and the upper result
            // joins both upper approximations. Each join goes through j_2.X with the original
            // type.
            jm.h1_2 lower = com.facebook.appevents.j_2.X(jm.d_2.e(com.bumptech.glide.d_2.M1((jm.h0) lowerApproximation.a),
                    com.bumptech.glide.d_2.p2((jm.h0) upperApproximation.a)), type);
            jm.h1_2 upper = com.facebook.appevents.j_2.X(jm.d_2.e(com.bumptech.glide.d_2.M1((jm.h0) lowerApproximation.b),
                    com.bumptech.glide.d_2.p2((jm.h0) upperApproximation.b)), type);
            return new om.a_2(lower, upper);
        }
        jm.t0_2 typeConstructor = type.o0();
        boolean captured = type.o0() instanceof wl.b_2;
        if (captured) {
            jm.w0_2 typeProjection = ((wl.b_2) typeConstructor).a();
            jm.h0 projectionType = typeProjection.getType();
            oc.l_2.j(projectionType, "typeProjection.type");
            // The projection's type and, for ordinal 2, the nothingType lower bound both go
            // through jm.f1_2.i with type.p0(). This carries the original type's flag into the
            // returned pair.
            jm.h0 boundType = jm.f1_2.i(projectionType, type.p0());
            // Projection ordinal 1 gives (bound, nullableAnyType) and ordinal 2 gives
            // (nothingType, bound). Any other ordinal reaches the AssertionError, so only those
            // two projection kinds may appear inside a captured type.
            int ordinal = typeProjection.c().ordinal();
            om.a_2 approximation;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    String message = oc.l_2.U(typeProjection, "Only nontrivial projections should have been captured, not: ");
                    throw new AssertionError(message);
                }
                jm.k0_2 nothingType = com.bumptech.glide.c_2.x(type).n();
                oc.l_2.j(nothingType, "type.builtIns.nothingType");
                jm.h0 lower = jm.f1_2.i(nothingType, type.p0());
                approximation = new om.a_2(lower, boundType);
            } else {
                jm.k0_2 nullableAnyType = com.bumptech.glide.c_2.x(type).o();
                oc.l_2.j(nullableAnyType, "type.builtIns.nullableAnyType");
                approximation = new om.a_2(boundType, nullableAnyType);
            }
            return approximation;
        }
        // Arguments are paired with the constructor's parameters. The size check ensures every
        // argument has a parameter; a mismatch or an empty argument list skips to returning the
        // type as both bounds.
        if (!type.n0().isEmpty() && type.n0().size() == typeConstructor.getParameters().size()) {
            ArrayList lowerArguments = new ArrayList<>();
            ArrayList upperArguments = new ArrayList<>();
            Iterable arguments = (Iterable) type.n0();
            List parameters = typeConstructor.getParameters();
            oc.l_2.j(parameters, "typeConstructor.parameters");
            for (qj.j_2 pair : (ArrayList<qj.j_2>) rj.q_2.Q0(arguments, (Iterable) parameters)) {
                jm.w0_2 argument = (jm.w0_2) pair.a;
                tk.w0_2 typeParameter = (tk.w0_2) pair.b;
                oc.l_2.j(typeParameter, "typeParameter");
                jm.i1_2 parameterVariance = typeParameter.s();
                if (parameterVariance == null) {
                    jm.d1_2.a(35);
                    throw null;
                }
                if (argument == null) {
                    jm.d1_2.a(36);
                    throw null;
                }
                jm.d1_2 substitutor = jm.d1_2.b;
                // The effective variance is OUT_VARIANCE whenever argument.b() is true. Otherwise,
                // jm.d1_2.b derives it from the parameter's declared variance and the argument's
                // projection kind. Ordinal 0 fixes both bounds to the argument type, ordinal 1
                // pairs the argument type with nullableAnyType, and ordinal 2 pairs nothingType
                // with the argument type. Any other ordinal throws.
                int ordinal = (argument.b() ? jm.i1_2.OUT_VARIANCE : jm.d1_2.b(parameterVariance, argument.c())).ordinal();
                om.d_2 typeArgument;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new androidx.fragment.app.z_2(15);
                        }
                        jm.k0_2 nothingType = zl.d_2.e(typeParameter).n();
                        oc.l_2.j(nothingType, "typeParameter.builtIns.nothingType");
                        jm.h0 argumentType = argument.getType();
                        oc.l_2.j(argumentType, "type");
                        typeArgument = new om.d_2(typeParameter, nothingType, argumentType);
                    } else {
                        jm.h0 argumentType = argument.getType();
                        oc.l_2.j(argumentType, "type");
                        jm.k0_2 nullableAnyType = zl.d_2.e(typeParameter).o();
                        oc.l_2.j(nullableAnyType, "typeParameter.builtIns.nullableAnyType");
                        typeArgument = new om.d_2(typeParameter, argumentType, nullableAnyType);
                    }
                } else {
                    jm.h0 inType = argument.getType();
                    oc.l_2.j(inType, "type");
                    jm.h0 outType = argument.getType();
                    oc.l_2.j(outType, "type");
                    typeArgument = new om.d_2(typeParameter, inType, outType);
                }
                // An argument with b() true goes into both lists unchanged and is not recursed
                // into.
                if (argument.b()) {
                    lowerArguments.add(typeArgument);
                    upperArguments.add(typeArgument);
                    continue;
                }
                // Otherwise, both sides are approximated recursively and then crossed. The lower
                // argument takes the in side's upper result and the out side's lower result; the
                // upper argument takes the opposite pair. For example, an in side approximating to
                // (A, B) and an out side to (C, D) give a lower argument (B, C) and an upper
                // argument (A, D).
                om.a_2 inApproximation = approximateCapturedTypes(typeArgument.b);
                jm.h0 inLower = (jm.h0) inApproximation.a;
                jm.h0 inUpper = (jm.h0) inApproximation.b;
                om.a_2 outApproximation = approximateCapturedTypes(typeArgument.c);
                jm.h0 outLower = (jm.h0) outApproximation.a;
                jm.h0 outUpper = (jm.h0) outApproximation.b;
                tk.w0_2 parameter = typeArgument.a;
                om.d_2 lowerArgument = new om.d_2(parameter, inUpper, outLower);
                om.d_2 upperArgument = new om.d_2(parameter, inLower, outUpper);
                lowerArguments.add(lowerArgument);
                upperArguments.add(upperArgument);
            }
            // If km.f_2.a's c check rejects the in/out pair of any lower argument, the lower
            // approximation becomes nothingType instead of being rebuilt from those arguments. The
            // upper approximation is rebuilt in every case.
            boolean lowerIsNothing = false;
            for (Object element : lowerArguments) {
                om.d_2 typeArgument = (om.d_2) element;
                typeArgument.getClass();
                km.q_2 checker = km.f_2.a;
                jm.h0 outType = typeArgument.c;
                if (!checker.c(typeArgument.b, outType)) {
                    lowerIsNothing = true;
                    break;
                }
            }
            jm.h0 lower;
            if (lowerIsNothing) {
                lower = com.bumptech.glide.c_2.x(type).n();
                oc.l_2.j(lower, "type.builtIns.nothingType");
            } else {
                lower = replaceTypeArguments(lowerArguments, type);
            }
            jm.h0 upper = replaceTypeArguments(upperArguments, type);
            return new om.a_2(lower, upper);
        }
        return new om.a_2(type, type);
    }

    /**
     * Compares byteCount bytes of a from aOffset with the same number of bytes of b from bOffset.
     * It stops at the first difference. A zero or negative byteCount compares nothing and returns
     * true. There is no range check of its own, so an offset plus count past either array's end
     * surfaces as ArrayIndexOutOfBoundsException, unless an earlier byte already differed.
     */
    public static final boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        oc.l_2.k(a, "a");
        oc.l_2.k(b, "b");
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final jm.h0 getSupertypeOrDefault(ArrayList constructors, List upperBounds, qk.j_2 builtIns) {
        // A substitutor built from the supplied constructors maps the bound that rj.q_2.k0 takes
        // from upperBounds, in OUT_VARIANCE position. When substitution yields null, builtIns.m()
        // is returned instead, so callers never receive null.
        jm.h0 type = jm.d1_2.e(new jm.p0_2(constructors)).j((jm.h0) rj.q_2.k0(upperBounds), jm.i1_2.OUT_VARIANCE);
        return type == null ? builtIns.m() : type;
    }

    public static final fn.g_2 unwrapInlineDescriptor(fn.g_2 descriptor, kn.a_2 module) {
        oc.l_2.k(descriptor, "<this>");
        oc.l_2.k(module, "module");
        // A descriptor whose kind equals fn.l_2.a is returned as is. For such a descriptor, a
        // class found by com.bumptech.glide.c_2.y is looked up in module.a and passed to ac.a_2.u,
        // but nothing from that lookup changes the result.
        if (oc.l_2.e(descriptor.getKind(), fn.l_2.a)) {
            kk.d_2 serializableClass = com.bumptech.glide.c_2.y(descriptor);
            if (serializableClass != null) {
                ac.a_2.u(module.a.get(serializableClass));
            }
        } else if (descriptor.isInline()) {
            descriptor = unwrapInlineDescriptor(descriptor.g(0), module);
        }
        return descriptor;
    }

    /**
     * Does nothing when the activity has no window. Otherwise, it sets the status bar color from
     * the colorRes resource, resolved through t2.d_2.a against the activity, and then sets or
     * clears only the light-status-bar flag. For example, a visibility of 0x2100 becomes 0x0100
     * when lightStatusBar is false, and 0x2100 stays unchanged when it is true.
     */
    public static final void setStatusBarColor(Activity activity, int colorRes, boolean lightStatusBar) {
        oc.l_2.k(activity, "<this>");
        Window window = activity.getWindow();
        if (window != null) {
            int visibility = window.getDecorView().getSystemUiVisibility();
            Object compatState = t2.g_2.a;
            window.setStatusBarColor(t2.d_2.a(activity, colorRes));
            // 0x2000 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            int flags = lightStatusBar ? visibility | 0x2000 : visibility & ~0x2000;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // (offset | byteCount) < 0 catches a negative value in either argument with one test,
        // because the OR of two longs is negative only if one of their sign bits is set. Writing
        // the last test as size - offset < byteCount cannot overflow, whereas offset + byteCount
        // could. For example, size 10, offset 4 passes with byteCount 6 and fails with 7,
        // reporting "size=10 offset=4 byteCount=7".
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(com.mbridge.msdk.video.signal.communication.a_2.p("size=", size,
                    " offset=").append(offset).append(" byteCount=").append(byteCount).toString());
        }
    }

    /**
     * Builds a slash-separated internal name by walking containing declarations outward. A class
     * directly in a package becomes the package path plus "/" plus its identifier. A nested class
     * becomes its outer class's name plus "$" plus its own identifier. For example, Inner in Outer
     * in package a.b, where d() is false for a.b, gives a/b/Outer$Inner. typeMappingConfiguration
     * must be non-null but is only passed down the recursion.
     */
    public static final String computeInternalName(tk.f_2 klass, ll.b0_2 typeMappingConfiguration) {
        oc.l_2.k(klass, "klass");
        oc.l_2.k(typeMappingConfiguration, "typeMappingConfiguration");
        tk.k_2 container = klass.f_3();
        oc.l_2.j(container, "klass.containingDeclaration");
        sl.f_2 name = klass.getName();
        // A null name, or one whose b flag is set, is replaced by sl.h_2.c before its identifier
        // is read. The null check after this point is reached only if that replacement is itself
        // null.
        if (name != null) {
            sl.f_2 specialName = sl.h_2.a;
            if (name.b) {
                name = sl.h_2.c;
            }
        } else {
            name = sl.h_2.c;
        }
        tk.f_2 outerClass = null;
        if (name == null) {
            sl.h_2.a(0);
            throw null;
        }
        String identifier = name.c();
        oc.l_2.j(identifier, "safeIdentifier(klass.name).identifier");
        if (container instanceof tk.c0_2) {
            sl.c_2 packageName = ((wk.i0_2) (tk.c0_2) container).e;
            // When packageName.d() is true, the identifier stands alone with no prefix. Otherwise,
            // the dots in the package path become slashes.
            return !packageName.d() ? tm.l_2.N0(packageName.b(), '.', '/') + "/" + identifier : identifier;
        }
        if (container instanceof tk.f_2) {
            outerClass = (tk.f_2) container;
        }
        if (outerClass == null) {
            // Any container other than a package or a tk.f_2 class, such as a function holding a
            // local class, is rejected with IllegalArgumentException.
            throw new IllegalArgumentException("Unexpected container: " + container + " for " + klass);
        }
        return computeInternalName(outerClass, typeMappingConfiguration) + "$" + identifier;
    }

    /**
     * Turns a period string into text for its largest non-zero unit, checked in the order years,
     * months, weeks, then days. A count above 1 gives the number plus the matching string
     * resource, for example "3 " followed by R.string.cw_months. A count of 1 gives the ICU
     * RelativeDateTimeFormatter name of the unit for the default locale, lowercased with
     * Locale.ROOT. Any parse or formatting failure is logged through er.c_2.a.f and yields an
     * empty string.
     */
    public static String formatPeriod(Resources resources, String isoPeriod) {
        RelativeDateTimeFormatter formatter;
        do_.p_2 period;
        Exception error;
        try {
            // The formatter is created in the same try block as the parse, so a failure of either
            // returns "" before any unit is examined.
            formatter = RelativeDateTimeFormatter.getInstance();
            period = do_.p_2.g(isoPeriod);
        } catch (Exception e) {
            error = e;
            er.c_2.a.f(error);
            return "";
        }
        do_.q_2 units = period.a;
        try {
            if (period.f() > 0) {
                String text;
                if (period.f() > 1) {
                    text = period.f() + " " + resources.getString(R.string.cw_years);
                } else {
                    String unitName = formatter.format(RelativeDateTimeFormatter.Direction.PLAIN,
                            RelativeDateTimeFormatter.AbsoluteUnit.YEAR);
                    oc.l_2.j(unitName, "format(...)");
                    text = unitName.toLowerCase(Locale.ROOT);
                    oc.l_2.j(text, "toLowerCase(...)");
                }
                return text;
            }
            if (period.e() > 0) {
                String text;
                if (period.e() > 1) {
                    text = period.e() + " " + resources.getString(R.string.cw_months);
                } else {
                    String unitName = formatter.format(RelativeDateTimeFormatter.Direction.PLAIN,
                            RelativeDateTimeFormatter.AbsoluteUnit.MONTH);
                    oc.l_2.j(unitName, "format(...)");
                    text = unitName.toLowerCase(Locale.ROOT);
                    oc.l_2.j(text, "toLowerCase(...)");
                }
                return text;
            }
            if (units.a(period, do_.q_2.e) > 0) {
                String text;
                if (units.a(period, do_.q_2.e) > 1) {
                    text = units.a(period, do_.q_2.e) + " " + resources.getString(R.string.cw_weeks);
                } else {
                    String unitName = formatter.format(RelativeDateTimeFormatter.Direction.PLAIN,
                            RelativeDateTimeFormatter.AbsoluteUnit.WEEK);
                    oc.l_2.j(unitName, "format(...)");
                    text = unitName.toLowerCase(Locale.ROOT);
                    oc.l_2.j(text, "toLowerCase(...)");
                }
                return text;
            }
            // Days are the fallback and are reached even when every unit is zero. A zero or
            // negative day count is not above 1, so it produces the singular day name rather than
            // "0" with the plural resource.
            String text;
            if (units.a(period, do_.q_2.f) > 1) {
                text = units.a(period, do_.q_2.f) + " " + resources.getString(R.string.cw_days);
            } else {
                String unitName = formatter.format(RelativeDateTimeFormatter.Direction.PLAIN,
                        RelativeDateTimeFormatter.AbsoluteUnit.DAY);
                oc.l_2.j(unitName, "format(...)");
                text = unitName.toLowerCase(Locale.ROOT);
                oc.l_2.j(text, "toLowerCase(...)");
            }
            return text;
        } catch (Exception e) {
            error = e;
        }
        er.c_2.a.f(error);
        return "";
    }

    /**
     * Returns a per-month price only for periods longer than one month, and null otherwise. Years
     * take precedence and count as 12 months each, with any extra months ignored: a period of one
     * year and six months counts as 12. A week- or day-only period, a single month, or an
     * unparsable period counts as at most 1 and yields null.
     */
    public static String formatMonthlyPrice(String isoPeriod, long priceMicros, String currencyCode) {
        int months;
        try {
            do_.p_2 period = do_.p_2.g(isoPeriod);
            if (period.f() > 0) {
                months = period.f() * 12;
            } else if (period.e() > 0) {
                months = period.e();
            } else {
                months = 0;
            }
        } catch (Exception e) {
            months = 0;
        }
        if (months <= 1) {
            return null;
        }
        long monthCount = months;
        try {
            // priceMicros / monthCount is long division, truncating before the float step. For
            // 59990000 micros over 24 months, the result is 2499583, then 2.499583 after dividing
            // by 1E06.
            float monthlyPrice = priceMicros / monthCount / 1E06F;
            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
            // Zero fraction digits means that 2.499583 is formatted as 2 under NumberFormat's
            // default rounding. The currency symbol follows the default locale's currency pattern
            // for the given code. An unknown currencyCode throws inside the try, is logged, and
            // yields null.
            currencyFormat.setMaximumFractionDigits(0);
            currencyFormat.setCurrency(Currency.getInstance(currencyCode));
            return currencyFormat.format(Float.valueOf(monthlyPrice));
        } catch (Exception e) {
            er.c_2.a.f(e);
            return null;
        }
    }

    /**
     * A non-positive timeMillis returns the unit value immediately, without creating a
     * continuation or suspending. Otherwise, a cancellable continuation is created, set up through
     * v(), and handed to the delay found in its own context by getDelay.
     */
    public static final Object delay(long timeMillis, uj.f_2 continuation) {
        qj.z_2 unit = qj.z_2.a;
        if (timeMillis <= 0L) {
            return unit;
        }
        vm.k_2 cancellable = new vm.k_2(1, co.a_2.v(continuation));
        cancellable.v();
        // Long.MAX_VALUE is never scheduled, so this call alone never resumes the continuation;
        // the wait ends only if something else resumes it.
        if (timeMillis < Long.MAX_VALUE) {
            getDelay(cancellable.e).d(timeMillis, cancellable);
        }
        Object result = cancellable.u();
        // The suspension marker from u() is passed straight back to the caller. Any other result,
        // including an immediate resume, is reported as the unit value.
        if (result == vj.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }

    public static final int dpToPx(int dp, Context context) {
        oc.l_2.k(context, "<this>");
        // The + 0.5 rounds positive results to the nearest pixel before the cast truncates. For
        // example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26. For
        // negative input, the cast truncates toward zero, so -10 dp at density 2 gives -19.5,
        // which becomes -19.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Returns a g0.c0_2 built from four fixed elevation values: 6, 12, 8 and 8, in that
     * constructor order. Each value is also wrapped in h2.d_2 and checked with f(). The stored
     * object is replaced only when one of those checks returns true or F() returns the empty
     * sentinel. Because the values are constants, the same object is normally returned on every
     * pass. The two groups opened with a0 are both closed with u(false) before returning.
     */
    public static g0.c0_2 rememberElevation(k0.m_2 composer) {
        k0.d0_2 composerImpl = (k0.d0_2) composer;
        composerImpl.a0(380403812);
        Object[] keys = new Object[4];
        float restingElevation = 6;
        float pressedElevation = 12;
        float focusedElevation = 8;
        float hoveredElevation = 8;
        keys[0] = new h2.d_2(restingElevation);
        keys[1] = new h2.d_2(pressedElevation);
        keys[2] = new h2.d_2(focusedElevation);
        keys[3] = new h2.d_2(hoveredElevation);
        composerImpl.a0(-568225417);
        boolean keysChanged = false;
        for (int i = 0; i < 4; i++) {
            keysChanged |= composerImpl.f(keys[i]);
        }
        Object cached = composerImpl.F();
        if (keysChanged || cached == k0.l_2.a) {
            cached = new g0.c0_2(restingElevation, pressedElevation, focusedElevation, hoveredElevation);
            composerImpl.m0(cached);
        }
        composerImpl.u(false);
        g0.c0_2 elevation = (g0.c0_2) cached;
        composerImpl.u(false);
        return elevation;
    }

    public static final w5.u_2 findNavController(View view) {
        // Builds a sequence from view using w5.b_2.n, maps it with w5.b_2.o, and takes the element
        // E0 yields. A null outcome is turned into IllegalStateException naming the view, so
        // callers always get a controller or an exception.
        w5.u_2 controller = (w5.u_2) sm.m_2.E0(sm.m_2.H0(sm.o_2.z0(view, w5.b_2.n), w5.b_2.o));
        if (controller == null) {
            throw new IllegalStateException("View " + view + " does not have a NavController set");
        }
        return controller;
    }

    public static final vm.j0_2 getDelay(uj.k_2 context) {
        // Looks up the context element under uj.g_2.a. It is used only if it is a vm.j0_2; a
        // missing element or one of another type falls back to vm.g0_2.a, so delay always has a
        // scheduler to call.
        uj.i_2 element = context.get(uj.g_2.a);
        vm.j0_2 delay;
        if (element instanceof vm.j0_2) {
            delay = (vm.j0_2) element;
        } else {
            delay = null;
        }
        return delay == null ? vm.g0_2.a : delay;
    }

    public static void collectOnLifecycle(ym.i_2 flow, androidx.lifecycle.a0_2 lifecycleOwner, dk.k_2 action) {
        // The state passed on is always CREATED and cannot be chosen by the caller. The ip.x0_2
        // job is launched through K1 on the scope obtained from lifecycleOwner, carrying the
        // owner, that state, the flow and the action. flow and lifecycleOwner must be non-null.
        androidx.lifecycle.q_2 state = androidx.lifecycle.q_2.CREATED;
        oc.l_2.k(flow, "<this>");
        oc.l_2.k(lifecycleOwner, "lifecycleOwner");
        com.bumptech.glide.d_2.K1(com.bumptech.glide.e_2.t0(lifecycleOwner), null, 0, new ip.x0_2(lifecycleOwner, state, flow, action, null), 3);
    }

    /**
     * Resolves a type to a JVM type object. Types that x9.d_2.K accepts are first rewritten into
     * an ordinary function type and remapped. Types whose constructor is a class may resolve early
     * to a primitive, primitive-array or mapped built-in name. Everything else goes through its
     * descriptor: intersection, error, array, class, type parameter, and, when mode.j allows,
     * wk.h_2. The class and built-in paths pass their result to writeGenericType before returning;
     * the array and error paths do not.
     */
    public static final Object mapType(jm.h0 kotlinType, ll.c0_2 mode, dk.o_2 writeGenericType) {
        ll.c0_2 fallbackMode = mode;
        ll.l_2 typeFactory = ll.l_2.e;
        oc.l_2.k(kotlinType, "kotlinType");
        oc.l_2.k(writeGenericType, "writeGenericType");
        // The rewritten function type keeps the receiver and value parameter types and adds one
        // more parameter built from the continuation constructor, with the old last argument's
        // type as its argument. Its return type becomes nullableAnyType. The original p0() flag is
        // reapplied through v0_3 before remapping with the same mode.
        if (x9.d_2.K(kotlinType)) {
            wk.h0 continuationClass = qk.p_2.a;
            x9.d_2.K(kotlinType);
            qk.j_2 builtIns = com.bumptech.glide.c_2.x(kotlinType);
            uk.i_2 annotations = kotlinType.getAnnotations();
            jm.h0 receiverType = x9.d_2.B(kotlinType);
            Iterable valueParameters = (Iterable) x9.d_2.C(kotlinType);
            ArrayList parameterTypes = new ArrayList<>(bk.i_2.P(valueParameters, 10));
            for (jm.w0_2 projection : (Iterable<jm.w0_2>) valueParameters) {
                parameterTypes.add(projection.getType());
            }
            uk.g_2 emptyAnnotations = uk.h_2.a;
            jm.t0_2 continuationConstructor = qk.p_2.a.d();
            x9.d_2.F(kotlinType);
            jm.h0 returnType = ((jm.w0_2) rj.q_2.t0(kotlinType.n0())).getType();
            oc.l_2.j(returnType, "arguments.last().type");
            ArrayList allParameterTypes = rj.q_2.z0(jm.d_2.m(emptyAnnotations, continuationConstructor, co.a_2.z(com.bumptech.glide.c_2.h(returnType)), false), parameterTypes);
            jm.k0_2 nullableAnyType = com.bumptech.glide.c_2.x(kotlinType).o();
            oc.l_2.j(nullableAnyType, "suspendFunType.builtIns.nullableAnyType");
            return mapType(x9.d_2.v(builtIns, annotations, receiverType, allParameterTypes, nullableAnyType, false).v0_3(kotlinType.p0()), mode, writeGenericType);
        }
        km.s_2 typeContext = km.s_2.a;
        mm.h_2 constructorMarker = typeContext.w(kotlinType);
        boolean isClassConstructor = com.bumptech.glide.d_2.r1(typeContext, constructorMarker);
        Object builtInType = null;
        if (isClassConstructor) {
            qk.l_2 primitiveType = com.bumptech.glide.d_2.c1(typeContext, constructorMarker);
            if (primitiveType != null) {
                ll.p_2 jvmType;
                // The primitive kind's ordinal selects one of the eight ll.q_2 constants, a
                // through h, in order; an ordinal past 7 throws androidx.fragment.app.z_2.
                switch (primitiveType.ordinal()) {
                    case 0:
                        jvmType = ll.q_2.a;
                        break;
                    case 1:
                        jvmType = ll.q_2.b;
                        break;
                    case 2:
                        jvmType = ll.q_2.c;
                        break;
                    case 3:
                        jvmType = ll.q_2.d;
                        break;
                    case 4:
                        jvmType = ll.q_2.e;
                        break;
                    case 5:
                        jvmType = ll.q_2.f;
                        break;
                    case 6:
                        jvmType = ll.q_2.g;
                        break;
                    case 7:
                        jvmType = ll.q_2.h;
                        break;
                    default:
                        throw new androidx.fragment.app.z_2(15);
                }
                boolean nullable;
                // The flag passed to g0 is true when D1 accepts the type. Failing that, it is true
                // when the type carries the annotation named by cl.c0_2.o.
                if (!com.bumptech.glide.d_2.D1(typeContext, kotlinType)) {
                    sl.c_2 enhancedNullability = cl.c0_2.o;
                    oc.l_2.j(enhancedNullability, "ENHANCED_NULLABILITY_ANNOTATION");
                    nullable = com.bumptech.glide.d_2.i1(typeContext, kotlinType, enhancedNullability);
                } else {
                    nullable = true;
                }
                builtInType = com.bumptech.glide.d_2.g0(jvmType, nullable);
            } else {
                qk.l_2 arrayElementType = com.bumptech.glide.d_2.b1(typeContext, constructorMarker);
                if (arrayElementType != null) {
                    am.c_2 jvmPrimitive = (am.c_2) am.c_2.o.get(arrayElementType);
                    if (jvmPrimitive == null) {
                        am.c_2.a(4);
                        throw null;
                    }
                    builtInType = ll.l_2.c(oc.l_2.U(jvmPrimitive.c(), "["));
                } else if (com.bumptech.glide.d_2.J1(typeContext, constructorMarker)) {
                    sl.e_2 fqName = com.bumptech.glide.d_2.R0(typeContext, constructorMarker);
                    String mappingPrefix = sk.d_2.a;
                    sl.b_2 classId = sk.d_2.f(fqName);
                    if (classId != null) {
                        // Mutable collection mappings are left to the class descriptor path.
                        boolean mutableMapped = false;
                        // When mode.g is false, a classId found among the a values of sk.d_2.l is
                        // left unresolved here. It falls through to the descriptor path below. Any
                        // other mapped classId takes the internal name from am.b_2.b.
                        if (!mode.g) {
                            for (Object mapping : (Iterable) sk.d_2.l) {
                                if (oc.l_2.e(((sk.c_2) mapping).a, classId)) {
                                    mutableMapped = true;
                                    break;
                                }
                            }
                        }
                        if (!mutableMapped) {
                            String internalName = am.b_2.b(classId).d();
                            oc.l_2.j(internalName, "byClassId(classId).internalName");
                            builtInType = ll.l_2.d(internalName);
                        }
                    }
                }
            }
        }
        // This block is reached when no early built-in name was found. Every branch inside it
        // returns or throws, so the code after the block only handles early-resolved types.
        if (builtInType == null) {
            jm.t0_2 typeConstructor = kotlinType.o0();
            if (typeConstructor instanceof jm.g0_2) {
                jm.g0_2 intersection = (jm.g0_2) typeConstructor;
                jm.h0 alternative = intersection.a;
                // An intersection must carry an alternative type, which is mapped instead. Without
                // one, the AssertionError lists all member types joined by r0.
                if (alternative == null) {
                    LinkedHashSet types = intersection.b;
                    oc.l_2.k(types, "types");
                    throw new AssertionError(oc.l_2.U(rj.q_2.r0(types, null, null, null, null, 63),
                            "There should be no intersection type in existing descriptors, but found: "));
                }
                return mapType(com.bumptech.glide.c_2.V(alternative), mode, writeGenericType);
            }
            tk.h_2 descriptor = typeConstructor.f();
            if (descriptor == null) {
                throw new UnsupportedOperationException(oc.l_2.U(kotlinType, "no descriptor for type constructor of "));
            }
            // A descriptor that jm.a0_2.g flags maps to error/NonExistentClass and returns without
            // calling writeGenericType.
            if (jm.a0_2.g(descriptor)) {
                ll.o_2 errorType = ll.l_2.d("error/NonExistentClass");
                tk.f_2 errorClass = (tk.f_2) descriptor;
                return errorType;
            }
            boolean isClass = descriptor instanceof tk.f_2;
            boolean annotationParameter = mode.c;
            // An array type must have exactly one type argument; any other count throws
            // UnsupportedOperationException.
            if (isClass && qk.j_2.y(kotlinType)) {
                if (kotlinType.n0().size() != 1) {
                    throw new UnsupportedOperationException("arrays must have one type argument");
                }
                jm.w0_2 memberProjection = (jm.w0_2) kotlinType.n0().get(0);
                jm.h0 memberType = memberProjection.getType();
                oc.l_2.j(memberType, "memberProjection.type");
                Object elementType;
                // An element projection of IN_VARIANCE always gives java/lang/Object elements,
                // with no recursion into the element type.
                if (memberProjection.c() == jm.i1_2.IN_VARIANCE) {
                    elementType = ll.l_2.d("java/lang/Object");
                } else {
                    jm.i1_2 projectionKind = memberProjection.c();
                    oc.l_2.j(projectionKind, "memberProjection.projectionKind");
                    ll.c0_2 argumentMode;
                    // For an annotation parameter (mode.c), the element keeps the caller's mode.
                    // Otherwise, projection ordinal 0 picks mode.i, ordinal 1 picks mode.h, and
                    // any other ordinal picks mode.f; each falls back to the caller's mode when
                    // null.
                    if (!annotationParameter) {
                        int ordinal = projectionKind.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                argumentMode = mode.f;
                                if (argumentMode == null) {
                                    argumentMode = fallbackMode;
                                }
                            } else {
                                argumentMode = mode.h;
                                if (argumentMode == null) {
                                    argumentMode = fallbackMode;
                                }
                            }
                        } else {
                            argumentMode = mode.i;
                            if (argumentMode == null) {
                                argumentMode = fallbackMode;
                            }
                        }
                    } else {
                        argumentMode = fallbackMode;
                    }
                    elementType = mapType(memberType, argumentMode, writeGenericType);
                }
                // Nested arrays add one '[' per level, because the element was mapped by the
                // recursive call above.
                return ll.l_2.c(oc.l_2.U(ll.l_2.h((ll.q_2) elementType), "["));
            }
            if (isClass) {
                // A class that vl.j_2.b accepts is mapped through the type that ea.f_2.A returns,
                // unless mode.b is already set. The copied mode sets b to true and j to false, so
                // the recursive call cannot re-enter this branch. A null result falls through to
                // normal class mapping.
                if (vl.j_2.b(descriptor) && !mode.b) {
                    jm.h0 underlyingType = (jm.h0) ea.f_2.A(kotlinType, new HashSet<>());
                    if (underlyingType != null) {
                        return mapType(underlyingType,
                                new ll.c0_2(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i, false, 512),
                                writeGenericType);
                    }
                }
                ll.o_2 classType;
                // In an annotation parameter, a class that qk.j_2.b matches against qk.n_2.P maps
                // to java/lang/Class rather than to its own name.
                if (annotationParameter) {
                    tk.f_2 classDescriptor = (tk.f_2) descriptor;
                    sl.f_2 builtInsPackageName = qk.j_2.e;
                    if (qk.j_2.b(classDescriptor, qk.n_2.P)) {
                        classType = ll.l_2.d("java/lang/Class");
                        writeGenericType.invoke(kotlinType, classType, mode);
                        return classType;
                    }
                }
                tk.f_2 classDescriptor = (tk.f_2) descriptor;
                oc.l_2.j(classDescriptor.a(), "descriptor.original");
                // When e0() returns 4, the name comes from the containing class rather than from
                // the declaration itself. The original of whichever class is chosen is passed to
                // computeInternalName.
                tk.f_2 enumClassIfEnumEntry = (classDescriptor.e0() == 4 ? (tk.f_2) classDescriptor.f_3() : classDescriptor).a();
                oc.l_2.j(enumClassIfEnumEntry, "enumClassIfEnumEntry.original");
                classType = ll.l_2.d(computeInternalName(enumClassIfEnumEntry, typeFactory));
                writeGenericType.invoke(kotlinType, classType, mode);
                return classType;
            }
            // A type parameter is mapped through the type that com.bumptech.glide.c_2.C gives for
            // it. That mapping uses qm.c_2.d instead of the caller's writeGenericType.
            if (descriptor instanceof tk.w0_2) {
                return mapType(com.bumptech.glide.c_2.C((tk.w0_2) descriptor), mode, qm.c_2.d);
            }
            // A wk.h_2 descriptor is followed to its n0() type only when mode.j is set; every
            // other descriptor kind is reported as unknown.
            if (!(descriptor instanceof wk.h_2) || !mode.j) {
                throw new UnsupportedOperationException(oc.l_2.U(kotlinType, "Unknown type "));
            }
            return mapType(((wk.h_2) descriptor).n0(), mode, writeGenericType);
        }
        // Early-resolved names are passed through g0 with mode.a before being reported to
        // writeGenericType and returned.
        Object boxedType = com.bumptech.glide.d_2.g0(builtInType, mode.a);
        writeGenericType.invoke(kotlinType, boxedType, mode);
        return boxedType;
    }

    public static final void requireNotEmpty(String arg, String argName) {
        // arg must be non-null. An empty string raises IllegalArgumentException naming argName,
        // for example "Argument 'id' cannot be empty".
        oc.l_2.k(arg, "arg");
        if (arg.length() <= 0) {
            String message = r9.a_2.z("Argument '", argName, "' cannot be empty");
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final void requireValidRequests(Collection container) {
        // Nulls are checked before emptiness, so a container holding a null raises
        // NullPointerException. An empty container passes the loop and raises
        // IllegalArgumentException. Any non-empty container without nulls is accepted.
        oc.l_2.k(container, "container");
        for (Object element : container) {
            if (element == null) {
                throw new NullPointerException("Container 'requests' cannot contain null values");
            }
        }
        if (container.isEmpty()) {
            throw new IllegalArgumentException("Container 'requests' cannot be empty".toString());
        }
    }

    public static final void requireNotNullOrEmpty(String arg, String argName) {
        // Null and empty are reported with the same IllegalArgumentException and message.
        if (arg == null || arg.length() <= 0) {
            String message = r9.a_2.z("Argument '", argName, "' cannot be null or empty");
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Turns each approximated argument back into a projection and substitutes the whole list into
     * type through ba.n_2.e0. typeArguments must be in the same order as type's parameters, as
     * approximateCapturedTypes builds them.
     */
    public static final jm.h0 replaceTypeArguments(ArrayList typeArguments, jm.h0 type) {
        type.n0().size();
        typeArguments.size();
        ArrayList projections = new ArrayList<>(bk.i_2.P(typeArguments, 10));
        for (om.d_2 typeArgument : (ArrayList<om.d_2>) typeArguments) {
            typeArgument.getClass();
            km.q_2 checker = km.f_2.a;
            jm.h0 inType = typeArgument.b;
            jm.h0 outType = typeArgument.c;
            checker.c(inType, outType);
            jm.o0_2 projection;
            jm.i1_2 inVariance = jm.i1_2.IN_VARIANCE;
            // An argument whose two sides are equal, or whose parameter is declared IN_VARIANCE,
            // becomes a projection of the in type alone, built with the single-argument jm.o0_2
            // constructor.
            if (!oc.l_2.e(inType, outType) && typeArgument.a.s() != inVariance) {
                tk.w0_2 parameter = typeArgument.a;
                boolean inIsNothing = qk.j_2.E(inType);
                jm.i1_2 outVariance = jm.i1_2.OUT_VARIANCE;
                jm.i1_2 invariant = jm.i1_2.INVARIANT;
                // When qk.j_2.E accepts the in type, the out type is used as an out projection. If
                // the parameter is already declared OUT_VARIANCE, the projection is INVARIANT
                // instead, so the variance is not stated twice. For example, in Nothing and out
                // String on an invariant parameter gives an out projection of String.
                if (inIsNothing && parameter.s() != inVariance) {
                    projection = new jm.o0_2(outType, outVariance == parameter.s() ? invariant : outVariance);
                } else {
                    if (outType == null) {
                        qk.j_2.a(140);
                        throw null;
                    }
                    // If qk.j_2.x accepts the out type and p0() is set on it, the in type becomes
                    // an in projection. Otherwise, the out type becomes an out projection, with
                    // the same INVARIANT rule applied to a parameter whose declared variance
                    // already matches.
                    projection = qk.j_2.x(outType) && outType.p0()
                            ? new jm.o0_2(inType, inVariance == parameter.s() ? invariant : inVariance)
                            : new jm.o0_2(outType, outVariance == parameter.s() ? invariant : outVariance);
                }
            } else {
                projection = new jm.o0_2(inType);
            }
            projections.add(projection);
        }
        return ba.n_2.e0(type, projections, null, 6);
    }

    // -1234567890 marks a default argument that resolves to the source's own value.
    public static final int resolveDefaultValue(zn.i_2 source, int value) {
        // source must be non-null. Any value other than the marker is returned unchanged, so 5
        // returns 5 while the marker returns source.e().
        oc.l_2.k(source, "<this>");
        if (value == -1234567890) {
            return source.e();
        }
        return value;
    }

    // Reverses the byte order of an int.
    public static final int reverseBytes(int value) {
        // The unsigned shifts keep the sign bit from spreading: 0x11223344 becomes 0x44332211, and
        // 0x80000000 becomes 0x00000080.
        return (value & 0xff) << 24 | ((~0xffffff & value) >>> 24 | (0xff0000 & value) >>> 8 | (0xff00 & value) << 8);
    }
}
