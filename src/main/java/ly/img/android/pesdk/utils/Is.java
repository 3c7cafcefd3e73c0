package ly.img.android.pesdk.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * Compares decimals by value, so 1.0 equals 1.00: {@code Is.value(a).equal(b)}.
 */
public class Is {

    @Nullable
    private final BigDecimal value;

    private Is(@Nullable BigDecimal value) {
        this.value = value;
    }

    @NonNull
    public static Is value(@Nullable BigDecimal value) {
        return new Is(value);
    }

    /**
     * @return true if both are null, or both are set and numerically equal.
     */
    public boolean equal(@Nullable BigDecimal other) {
        if (value == null || other == null) {
            return value == other;
        }
        return value.compareTo(other) == 0;
    }

    /**
     * @return true if the value is numerically less than or equal to the other one; both must be
     * set.
     */
    public boolean lessOrEqual(@NonNull BigDecimal other) {
        return value.compareTo(other) <= 0;
    }
}
