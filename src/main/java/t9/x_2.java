/*
 * Declares a service that runs ma.i_2 requests, either suspending in f or returning a d_2 from g,
 * together with the builder a_2 that assembles one. Setters return the builder for chaining. Each
 * one either stores a part directly or replaces the request defaults b with a copy that changes
 * one or a few fields. g() then fills each unset part with a fallback, packs everything into
 * d0_2.a_2 options and returns a d0_2. The options constructor reverses this, so an existing
 * configuration can be edited and rebuilt.
 */
package t9;

import aa.h_2;

import android.content.Context;

import br.Continuation;

import du.NotNull;
import du.Nullable;

import ha.e_2;

import lt.v_2;

import ma.c_2;
import ma.d_2;

import qr.Function0;
import qr.Function1;

import sq.Lazy;
import sq.Unit;

public interface x_2 {
    @Nullable
    aa.a_2 a();

    @NotNull
    ma.i_2.b_2 b();

    @NotNull
    a_2 c();

    @NotNull
    i_2 d();

    @Nullable
    e_2 e();

    @Nullable
    Object f(@NotNull ma.i_2 request, @NotNull Continuation<? super ma.q_2> continuation);

    @NotNull
    d_2 g(@NotNull ma.i_2 request);

    void shutdown();

    /**
     * Mutable builder in which later calls overwrite earlier ones; for example, E and F both
     * assign c, so whichever runs last decides the e_2 provider.
     */
    final class a_2 {
        @NotNull
        public final Context a;
        @NotNull
        public ma.i_2.b_2 b;
        @Nullable
        public Lazy<? extends e_2> c;
        @Nullable
        public Lazy<? extends aa.a_2> d;
        @Nullable
        public k_2.c_2 e;
        @Nullable
        public i_2 f;
        @Nullable
        public sa.y_2 g;
        @NotNull
        public final n_2.a_2 h;

        /**
         * The defaults start from ma.i_2.b_2.p, and every nullable part stays unset until a setter
         * or g() fills it.
         */
        public a_2(@NotNull Context context) {
            a = sa.f_2.b(context);
            b = ma.i_2.b_2.p;
            c = null;
            d = null;
            e = null;
            f = null;
            g = null;
            h = new n_2.a_2();
        }

        /**
         * Fixed-value adapters: K, s and y return the painter, and u returns the k_2, unchanged
         * whatever the request. This lets J, r, x and t turn one value into a per-request factory.
         */
        public static final p_2 K(p_2 painter, ma.i_2 request) {
            return painter;
        }

        /**
         * Fallback e_2 source that g() uses when c is unset; only the context a is read from the
         * builder.
         */
        public static final e_2 h(a_2 builder) {
            return e_2.a_2.h(new e_2.a_2(), builder.a, 0.0, 2, null).c();
        }

        public static final aa.a_2 i() {
            return h_2.d();
        }

        public static final p_2 s(p_2 painter, ma.i_2 request) {
            return painter;
        }

        public static final k_2 u(k_2 value, ma.i_2 request) {
            return value;
        }

        public static final p_2 y(p_2 painter, ma.i_2 request) {
            return painter;
        }

        /**
         * Each copy call passes 14 field slots and an int mask. Here only the first slot carries a
         * value, and the mask 16382 is 16383 with bit 0 cleared. Every setter pairs its filled
         * slots with cleared bits in the same way; for example, z fills the third slot with 16379,
         * which clears bit 2.
         */
        @NotNull
        public final a_2 A(@NotNull v_2 value) {
            b = ma.i_2.b_2.d(b, value, null, null, null, null, null, null, null, null, null, null, null, null, null, 16382,
                    null);
            return this;
        }

        /**
         * Exposes the live parameter builder; entries written here, such as the flag set by y_2.c,
         * enter the defaults at the next g().
         */
        @NotNull
        public final n_2.a_2 B() {
            return h;
        }

        @NotNull
        public final a_2 C(@NotNull br.j_2 coroutineContext) {
            b = ma.i_2.b_2.d(b, null, coroutineContext, null, null, null, null, null, null, null, null, null, null, null,
                    null, 16381, null);
            return this;
        }

        @NotNull
        public final a_2 D(@Nullable sa.y_2 value) {
            this.g = value;
            return this;
        }

        /**
         * E stores a ready value and F stores a factory; both replace c, so only the later call
         * counts.
         */
        @NotNull
        public final a_2 E(@Nullable e_2 value) {
            c = sq.i0_2.e(value);
            return this;
        }

        @NotNull
        public final a_2 F(@NotNull Function0<? extends e_2> initializer) {
            c = sq.h0_2.b(initializer);
            return this;
        }

        @NotNull
        public final a_2 G(@NotNull c_2 value) {
            b = ma.i_2.b_2.d(b, null, null, null, null, value, null, null, null, null, null, null, null, null, null, 16367,
                    null);
            return this;
        }

        @NotNull
        public final a_2 H(@NotNull c_2 value) {
            b = ma.i_2.b_2.d(b, null, null, null, null, null, null, value, null, null, null, null, null, null, null, 16319,
                    null);
            return this;
        }

        @NotNull
        public final a_2 I(@NotNull Function1<? super ma.i_2, ? extends p_2> factory) {
            b = ma.i_2.b_2.d(b, null, null, null, null, null, null, null, factory, null, null, null, null, null, null,
                    16255, null);
            return this;
        }

        /**
         * A null painter gives a factory that yields null for every request, and the same holds
         * for r and x.
         */
        @NotNull
        public final a_2 J(@Nullable p_2 painter) {
            return I(request -> K(painter, request));
        }

        @NotNull
        public final a_2 L(@NotNull oa.c_2 value) {
            b = ma.i_2.b_2.d(b, null, null, null, null, null, null, null, null, null, null, null, null, value, null, 12287,
                    null);
            return this;
        }

        // Unset parts fall back to their defaults when building.
        @NotNull
        public final x_2 g() {
            Context context = a;
            // The fourteenth slot takes h.a(), and mask 8191 is 16383 with bit 13 cleared, so
            // parameters set through B() enter the defaults only at this point.
            ma.i_2.b_2 defaults = ma.i_2.b_2.d(b, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, h.a(), 8191, null);
            Lazy cacheLazy = c;
            if (cacheLazy == null) {
                a_2 builder = this;
                cacheLazy = sq.h0_2.b(() -> h(builder));
            }
            Lazy sharedCacheLazy;
            k_2.c_2 factory;
            i_2 registry;
            d0_2.a_2 options;
            // Remaining fallbacks: an unset d becomes a holder around i(), e becomes k_2.c_2.b and
            // f becomes a new i_2, while g is passed even when null.
            options = new d0_2.a_2(context, defaults, cacheLazy,
                    (sharedCacheLazy = this.d) == null ? sq.h0_2.b(() -> i()) : sharedCacheLazy,
                    (factory = this.e) == null ? k_2.c_2.b : factory, (registry = this.f) == null ? new i_2() : registry,
                    g);
            // Each call builds a new d0_2 from the current state, and the builder is not reset, so
            // one builder can produce several instances.
            return new d0_2(options);
        }

        /**
         * Runs the caller's block on a fresh i_2.a_2 and installs its s() result as the registry,
         * replacing any registry set earlier.
         */
        public final a_2 j(Function1<? super i_2.a_2, Unit> builderAction) {
            i_2.a_2 builder = new i_2.a_2();
            builderAction.invoke(builder);
            return k(builder.s());
        }

        @NotNull
        public final a_2 k(@NotNull i_2 registry) {
            this.f = registry;
            return this;
        }

        /**
         * Sets the same context into slots two, three and four at once (mask 16369 clears bits 1
         * to 3), matching what C, z and m set one by one.
         */
        @NotNull
        public final a_2 l(@NotNull br.j_2 coroutineContext) {
            b = ma.i_2.b_2.d(b, null, coroutineContext, coroutineContext, coroutineContext, null, null, null, null, null,
                    null, null, null, null, null, 16369, null);
            return this;
        }

        @NotNull
        public final a_2 m(@NotNull br.j_2 coroutineContext) {
            b = ma.i_2.b_2.d(b, null, null, null, coroutineContext, null, null, null, null, null, null, null, null, null,
                    null, 16375, null);
            return this;
        }

        /**
         * n and o both assign d, mirroring E and F for the aa.a_2 part.
         */
        @NotNull
        public final a_2 n(@Nullable aa.a_2 value) {
            d = sq.i0_2.e(value);
            return this;
        }

        @NotNull
        public final a_2 o(@NotNull Function0<? extends aa.a_2> initializer) {
            d = sq.h0_2.b(initializer);
            return this;
        }

        @NotNull
        public final a_2 p(@NotNull c_2 value) {
            b = ma.i_2.b_2.d(b, null, null, null, null, null, value, null, null, null, null, null, null, null, null, 16351,
                    null);
            return this;
        }

        @NotNull
        public final a_2 q(@NotNull Function1<? super ma.i_2, ? extends p_2> factory) {
            b = ma.i_2.b_2.d(b, null, null, null, null, null, null, null, null, factory, null, null, null, null, null,
                    16127, null);
            return this;
        }

        @NotNull
        public final a_2 r(@Nullable p_2 painter) {
            return q(request -> s(painter, request));
        }

        /**
         * Wraps the fixed k_2 as a factory that returns it for every request, replacing any
         * factory given earlier to v.
         */
        @NotNull
        public final a_2 t(@NotNull k_2 value) {
            return v(request -> u(value, request));
        }

        @NotNull
        public final a_2 v(@NotNull k_2.c_2 factory) {
            this.e = factory;
            return this;
        }

        @NotNull
        public final a_2 w(@NotNull Function1<? super ma.i_2, ? extends p_2> factory) {
            b = ma.i_2.b_2.d(b, null, null, null, null, null, null, null, null, null, factory, null, null, null, null,
                    15871, null);
            return this;
        }

        @NotNull
        public final a_2 x(@Nullable p_2 painter) {
            return w(request -> y(painter, request));
        }

        @NotNull
        public final a_2 z(@NotNull br.j_2 coroutineContext) {
            b = ma.i_2.b_2.d(b, null, null, coroutineContext, null, null, null, null, null, null, null, null, null, null,
                    null, 16379, null);
            return this;
        }

        /**
         * Reverses g() by copying every part back from existing options, so they can be changed
         * and rebuilt.
         */
        public a_2(@NotNull d0_2.a_2 options) {
            a = options.j();
            b = options.l();
            c = options.p();
            d = options.m();
            e = options.n();
            f = options.k();
            g = options.o();
            // h is rebuilt from options.l().h().d() rather than read from an accessor of its own.
            h = options.l().h().d();
        }
    }
}
