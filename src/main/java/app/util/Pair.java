package app.util;

import java.util.Objects;

/**
 * Immutable class to represent a pair of members.
 */
public final class Pair<F, S> {

    public final F first;
    public final S second;

    /**
     * Constructs a pair with both members set to the given values, which may be null.
     */
    public Pair(F f, S s) {
        first = f;
        second = s;
    }

    /**
     * Implements content-based equality. Will return true iff both members are
     * equal according to Objects.equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        return Objects.equals(other.first, first) && Objects.equals(other.second, second);
    }

    /** Computes a hashcode from the hashcodes of both members. */
    @Override
    public final int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
