/*
 * Immutable point in time held as seconds in a and a nanosecond part in b. Every creation path (X,
 * Y, Z, a0, d and from) ends in U, which range-checks the seconds and reuses the shared zero
 * instance c. Arithmetic in e and p, field access in r, x and d, and differences in f all map
 * units or fields onto seconds and nanos, producing new instances instead of changing this one.
 * Serialization goes through a delegate from writeReplace, and direct stream deserialization is
 * refused.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.util.Objects;

import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Instant implements Temporal, j$.time.temporal.n_2, Comparable, Serializable {
    /**
     * Shared instance for zero seconds and zero nanos, returned by U instead of a new object.
     */
    public static final Instant c = new Instant(0L, 0);
    private static final long serialVersionUID = -665713676816604388L;
    /**
     * Nanosecond part, read after the seconds in compareTo, equals, hashCode and d0.
     */
    private final int b;
    /**
     * Seconds part; U rejects values outside its fixed limits.
     */
    private final long a;

    static {
        Z(-31557014167219200L, 0L);
        Z(31556889864403199L, 999999999L);
    }

    private Instant(long seconds, int nanos) {
        this.a = seconds;
        this.b = nanos;
    }

    /**
     * The OR is zero only when both arguments are zero, which returns c. Seconds outside the
     * limits throw c_2, and nanos are not checked here.
     */
    private static Instant U(long seconds, int nanoOfSecond) {
        if ((seconds | nanoOfSecond) == 0) {
            return c;
        }
        if (seconds < -31557014167219200L || seconds > 31556889864403199L) {
            throw new c_2("Instant exceeds minimum or maximum instant");
        }
        return new Instant(seconds, nanoOfSecond);
    }

    /**
     * Builds the current time from System.currentTimeMillis through X.
     */
    public static Instant W() {
        a_2.b.getClass();
        return X(System.currentTimeMillis());
    }

    public static Instant X(long epochMilli) {
        return U(j$.com.android.tools.r8.a_2.o(epochMilli, 1000L), ((int) j$.com.android.tools.r8.a_2.n(epochMilli, 1000L)) * 1000000);
    }

    /**
     * Whole seconds with a zero nanosecond part.
     */
    public static Instant Y(long epochSecond) {
        return U(epochSecond, 0);
    }

    /**
     * Hands the seconds and the nano adjustment to helpers and passes their results to U for the
     * range check.
     */
    public static Instant Z(long epochSecond, long nanoAdjustment) {
        return U(j$.com.android.tools.r8.a_2.j(epochSecond, j$.com.android.tools.r8.a_2.o(nanoAdjustment, 1000000000L)),
                (int) j$.com.android.tools.r8.a_2.n(nanoAdjustment, 1000000000L));
    }

    /**
     * Splits nanosToAdd into whole seconds and a remainder and adds the remainder to b, leaving Z
     * to combine them. With b = 900,000,000 and 200,000,000 nanos to add, Z receives
     * 1,100,000,000. Adding zero of both returns this.
     */
    private Instant a0(long secondsToAdd, long nanosToAdd) {
        if ((secondsToAdd | nanosToAdd) == 0) {
            return this;
        }
        long epochSecond = j$.com.android.tools.r8.a_2.j(j$.com.android.tools.r8.a_2.j(this.a, secondsToAdd), nanosToAdd / 1000000000);
        long nanoAdjustment = nanosToAdd % 1000000000;
        return Z(epochSecond, this.b + nanoAdjustment);
    }

    /**
     * Counts whole seconds, moving one step toward zero when the nano difference has the opposite
     * sign. A seconds difference of 2 with a nano difference of -600,000,000 gives 1.
     */
    private long c0(Instant endExclusive) {
        long secsDiff = j$.com.android.tools.r8.a_2.q(endExclusive.a, this.a);
        long nanoDiff = endExclusive.b - this.b;
        if (secsDiff > 0 && nanoDiff < 0) {
            secsDiff--;
        } else if (secsDiff < 0 && nanoDiff > 0) {
            secsDiff++;
        }
        return secsDiff;
    }

    /**
     * An Instant is returned as is. A null fails instanceof and reaches requireNonNull, and c_2
     * from field reads is rethrown with the accessor and its type.
     */
    public static Instant from(TemporalAccessor temporal) {
        if (temporal instanceof Instant) {
            return (Instant) temporal;
        }
        Objects.requireNonNull(temporal, "temporal");
        try {
            return Z(temporal.x(j$.time.temporal.ChronoField.INSTANT_SECONDS), temporal.r(j$.time.temporal.ChronoField.NANO_OF_SECOND));
        } catch (c_2 ex) {
            throw new c_2("Unable to obtain Instant from TemporalAccessor: " + temporal + " of type " + temporal.getClass().getName(), ex);
        }
    }

    /**
     * Refuses direct stream reads, so instances are rebuilt only through the delegate.
     */
    private void readObject(ObjectInputStream s) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    /**
     * Serializes as a u_2 delegate tagged 2 that carries this instance.
     */
    private Object writeReplace() {
        return new u_2((byte) 2, this);
    }

    @Override
    public final Object C(j$.time.temporal.r_2 query) {
        if (query == j$.time.temporal.m_2.j()) {
            return j$.time.temporal.ChronoUnit.NANOS;
        }
        if (query == j$.time.temporal.m_2.e() || query == j$.time.temporal.m_2.l() || query == j$.time.temporal.m_2.k() || query == j$.time.temporal.m_2.i() || query == j$.time.temporal.m_2.f() || query == j$.time.temporal.m_2.g()) {
            return null;
        }
        return query.h(this);
    }

    @Override
    public final Temporal E(Temporal temporal) {
        return temporal.d(this.a, j$.time.temporal.ChronoField.INSTANT_SECONDS).d(this.b, j$.time.temporal.ChronoField.NANO_OF_SECOND);
    }

    public final int V() {
        return this.b;
    }

    public OffsetDateTime atOffset(ZoneOffset offset) {
        return OffsetDateTime.V(this, offset);
    }

    @Override
    public final Instant e(long amountToAdd, j$.time.temporal.s_2 unit) {
        if (!(unit instanceof j$.time.temporal.ChronoUnit)) {
            return (Instant) unit.r(this, amountToAdd);
        }

        switch ((j$.time.temporal.ChronoUnit) unit) {
            case NANOS:
                return a0(0L, amountToAdd);
            case MICROS:
                return a0(amountToAdd / 1000000, (amountToAdd % 1000000) * 1000L);
            case MILLIS:
                return a0(amountToAdd / 1000, (amountToAdd % 1000) * 1000000L);
            case SECONDS:
                return a0(amountToAdd, 0L);
            case MINUTES:
                return a0(j$.com.android.tools.r8.a_2.p(amountToAdd, 60), 0L);
            case HOURS:
                return a0(j$.com.android.tools.r8.a_2.p(amountToAdd, 3600), 0L);
            case HALF_DAYS:
                return a0(j$.com.android.tools.r8.a_2.p(amountToAdd, 43200), 0L);
            case DAYS:
                return a0(j$.com.android.tools.r8.a_2.p(amountToAdd, 86400), 0L);
            default:
                throw new j$.time.temporal.t_2("Unsupported unit: " + unit);
        }
    }

    @Override
    public final int compareTo(Object otherInstant) {
        Instant other = (Instant) otherInstant;
        long otherSeconds = other.a;
        int cmp = Long.compare(this.a, otherSeconds);
        if (cmp == 0) {
            return this.b - other.b;
        }
        return cmp;
    }

    @Override
    public final Temporal d(long value, j$.time.temporal.q_2 field) {
        Instant instant = this;
        if (!(field instanceof j$.time.temporal.ChronoField)) {
            return (Instant) field.x(instant, value);
        }
        j$.time.temporal.ChronoField chronoField = (j$.time.temporal.ChronoField) field;
        chronoField.V(value);

        switch (chronoField.ordinal()) {
            case 0:
                if (value != instant.b) {
                    int nos = (int) value;
                    return U(instant.a, nos);
                }
                return instant;
            case 2:
                int nos2 = ((int) value) * 1000;
                if (nos2 != instant.b) {
                    return U(instant.a, nos2);
                }
                return instant;
            case 4:
                int nos3 = ((int) value) * 1000000;
                if (nos3 != instant.b) {
                    return U(instant.a, nos3);
                }
                return instant;
            case 28:
                if (value != instant.a) {
                    return U(value, instant.b);
                }
                return instant;
            default:
                throw new j$.time.temporal.t_2(d_2.a("Unsupported field: ", field));
        }
    }

    /**
     * Writes a long followed by an int, and a reader must take them in that order.
     */
    final void d0(DataOutput output) throws IOException {
        output.writeLong(this.a);
        output.writeInt(this.b);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Instant)) {
            return false;
        }
        Instant instant = (Instant) other;
        return this.a == instant.a && this.b == instant.b;
    }

    @Override
    public final long f(Temporal temporal, j$.time.temporal.s_2 unit) {
        Instant end = from(temporal);
        if (!(unit instanceof j$.time.temporal.ChronoUnit)) {
            return unit.p(this, end);
        }

        switch (((j$.time.temporal.ChronoUnit) unit).ordinal()) {
            case 0:
                return j$.com.android.tools.r8.a_2.j(j$.com.android.tools.r8.a_2.p(j$.com.android.tools.r8.a_2.q(end.a, this.a), 1000000000L), end.b - this.b);
            case 1:
                return j$.com.android.tools.r8.a_2.j(j$.com.android.tools.r8.a_2.p(j$.com.android.tools.r8.a_2.q(end.a, this.a), 1000000000L), end.b - this.b) / 1000L;
            case 2:
                return j$.com.android.tools.r8.a_2.q(end.toEpochMilli(), toEpochMilli());
            case 3:
                return c0(end);
            case 4:
                return c0(end) / 60;
            case 5:
                return c0(end) / 3600;
            case 6:
                return c0(end) / 43200;
            case 7:
                return c0(end) / 86400;
            default:
                throw new j$.time.temporal.t_2("Unsupported unit: " + unit);
        }
    }

    @Override
    public final boolean g(j$.time.temporal.q_2 field) {
        boolean isSupported;
        if (field instanceof j$.time.temporal.ChronoField) {
            isSupported = field == j$.time.temporal.ChronoField.INSTANT_SECONDS || field == j$.time.temporal.ChronoField.NANO_OF_SECOND || field == j$.time.temporal.ChronoField.MICRO_OF_SECOND || field == j$.time.temporal.ChronoField.MILLI_OF_SECOND;
        } else {
            isSupported = field != null && field.u(this);
        }
        return isSupported;
    }

    public long getEpochSecond() {
        return this.a;
    }

    @Override
    public final int hashCode() {
        long secs = this.a;
        return (this.b * 51) + ((int) (secs ^ (secs >>> 32)));
    }

    @Override
    public final Temporal p(long amountToSubtract, j$.time.temporal.ChronoUnit unit) {
        return amountToSubtract == Long.MIN_VALUE ? e(Long.MAX_VALUE, unit).e(1L, unit) : e(-amountToSubtract, unit);
    }

    @Override
    public final int r(j$.time.temporal.q_2 field) {
        if (!(field instanceof j$.time.temporal.ChronoField)) {
            return j$.time.temporal.m_2.d(this, field).a(field.t(this), field);
        }

        switch (((j$.time.temporal.ChronoField) field).ordinal()) {
            case 0:
                return this.b;
            case 2:
                return this.b / 1000;
            case 4:
                return this.b / 1000000;
            case 28:
                j$.time.temporal.ChronoField.INSTANT_SECONDS.U(this.a);
            default:
                throw new j$.time.temporal.t_2(d_2.a("Unsupported field: ", field));
        }
    }

    @Override
    public final Temporal t(h_2 adjuster) {
        return (Instant) j$.time.chrono.i_2.a(adjuster, this);
    }

    /**
     * For negative seconds with positive nanos, it works from one second closer to zero and
     * offsets the millisecond part by -1000. For -2 seconds and 300,000,000 nanos, that gives -1
     * second and 300 - 1000 = -700.
     */
    public long toEpochMilli() {
        long millis;
        int i = this.b;
        long secs = this.a;
        if (secs >= 0 || i <= 0) {
            millis = j$.com.android.tools.r8.a_2.p(secs, 1000);
            i /= 1000000;
        } else {
            millis = j$.com.android.tools.r8.a_2.p(1 + secs, 1000);
            i = (i / 1000000) - 1000;
        }
        return j$.com.android.tools.r8.a_2.j(millis, i);
    }

    @Override
    public String toString() {
        return DateTimeFormatter.i.a(this);
    }

    @Override
    public final j$.time.temporal.u_2 u(j$.time.temporal.q_2 field) {
        return j$.time.temporal.m_2.d(this, field);
    }

    @Override
    public final long x(j$.time.temporal.q_2 field) {
        int divisor = 1000;
        if (!(field instanceof j$.time.temporal.ChronoField)) {
            return field.t(this);
        }
        switch (((j$.time.temporal.ChronoField) field).ordinal()) {
            case 0:
                return this.b;
            case 2:
                break;
            case 4:
                divisor = 1000000;
                break;
            case 28:
                return this.a;
            default:
                throw new j$.time.temporal.t_2(d_2.a("Unsupported field: ", field));
        }
        return this.b / divisor;
    }
}
