/*
 * Parses a decimal float from the characters in [start, end) without building substrings,
 * returning NaN for text it cannot read or magnitudes beyond its range. Digits build a long
 * significand, zero counts and the decimal point's offset give a base-10 exponent, an optional e/E
 * part adjusts it, and the power tables scale the result. pos is left after the last character
 * consumed, so callers can keep scanning; since it is shared state, one instance serves one thread
 * at a time.
 */
package unnamed;

public class FloatParser {
    public int pos;

    /* Table of positive Float values 10**0 through 10**38 */
    public static final float powersOfTen[] = {
            1.0F, 10.0F, 100.0F, 1000.0F, 10000.0F, 100000.0F,
            1e6F, 1e7F, 1e8F, 1e9F,
            1e10F, 1e11F, 1e12F, 1e13F, 1e14F, 1e15F, 1e16F, 1e17F,
            1e18F, 1e19F, 1e20F, 1e21F, 1e22F, 1e23F, 1e24F, 1e25F,
            1e26F, 1e27F, 1e28F, 1e29F, 1e30F, 1e31F, 1e32F, 1e33F,
            1e34F, 1e35F, 1e36F, 1e37F, 1e38F,
    };

    /**
     * Table of negative Float values 10**0 through 10**-38
     */
    public static final float negativePowersOfTen[] = {
            1.0F, 1e-1F, 1e-2F, 1e-3F, 1e-4F, 1e-5F, 1e-6F, 1e-7F, 1e-8F, 1e-9F,
            1e-10F, 1e-11F, 1e-12F, 1e-13F, 1e-14F, 1e-15F, 1e-16F, 1e-17F,
            1e-18F, 1e-19F, 1e-20F, 1e-21F, 1e-22F, 1e-23F, 1e-24F, 1e-25F,
            1e-26F, 1e-27F, 1e-28F, 1e-29F, 1e-30F, 1e-31F, 1e-32F, 1e-33F,
            1e-34F, 1e-35F, 1e-36F, 1e-37F, 1e-38F,
    };

    public float parseFloat(String in, int start, int end) {
        pos = start;
        if (start >= end) {
            return Float.NaN;
        }

        int sign = 0;
        switch (in.charAt(start)) {
            // Falls through so '-' and '+' are both skipped; sign 1 marks a negative result.
            case '-':
                sign = 1;
            case '+':
                ++pos;
                break;
        }

        int digitStart;
        int periodPos;
        int exponent;
        long significand = 0L;

        // Scan the digits and an optional decimal point
        int digitCount = 0;
        // Zeros before the first nonzero digit count as leading. Later zeros wait in trailingZeros
        // and are folded into the significand only when another nonzero digit follows, so 1200
        // ends as significand 12 with two held zeros.
        int leadingZeros = 0;
        int trailingZeros = 0;
        int periodCount = 0;
        digitStart = pos;
        periodPos = 0;
        while (pos < end) {
            char d = in.charAt(pos);
            if (d == '0') {
                if (digitCount == 0) {
                    ++leadingZeros;
                } else {
                    ++trailingZeros;
                }
            } else if ((d >= '1') && (d <= '9')) {
                digitCount += trailingZeros;
                while (trailingZeros > 0) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so multiplying by 10 cannot leave
                    // the long range.
                    if (significand > 922337203685477580L) {
                        return Float.NaN;
                    }
                    significand *= 10L;
                    --trailingZeros;
                }
                // We'd overflow our long significand
                if (significand > 922337203685477580L) {
                    return Float.NaN;
                }
                significand = (significand * 10L) + (d - '0');
                ++digitCount;
                // Adding the last digit can still wrap past Long.MAX_VALUE, which shows up as a
                // negative value.
                if (significand < 0L) {
                    return Float.NaN;
                }
            } else if (d == '.') {
                if (periodCount != 0) {
                    break;
                }
                ++periodCount;
                // Counts characters, leading zeros included, from the first digit position up to
                // the point.
                periodPos = pos - digitStart;
            } else {
                break;
            }
            ++pos;
        }

        // A single decimal point is not a valid float
        if (periodCount != 0 && pos == digitStart + 1) {
            return Float.NaN;
        }

        // Scientific notation adjustment
        if (digitCount == 0) {
            if (leadingZeros != 0) {
                digitCount = 1;
            } else {
                return Float.NaN;
            }
        }
        if (periodCount != 0) {
            // Trace 0.05: periodPos 1, leadingZeros 2 and digitCount 1 give an exponent of 1 - 2 -
            // 1 = -2, so 5 becomes 0.05. Zeros held after the last nonzero fraction digit are
            // simply dropped.
            exponent = periodPos - leadingZeros - digitCount;
        } else {
            // Trailing zeros of an integer scale the significand up
            exponent = trailingZeros;
        }

        // See if there is an exponent
        if (pos < end) {
            char ch = in.charAt(pos);
            if (ch == 'E' || ch == 'e') {
                ++pos;
                if (pos == end) {
                    return Float.NaN;
                }

                boolean negexp = false;
                boolean nosign = false;
                switch (in.charAt(pos)) {
                    case '-':
                        negexp = true;
                        ++pos;
                        break;
                    case '+':
                        ++pos;
                        break;
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '8':
                    case '9':
                        break;
                    default:
                        // For 2em the parser returns 2 and stops before the e.
                        nosign = true;
                        --pos;
                        break;
                }

                // Not an exponent: the position stays on the 'E'
                if (!nosign) {
                    int expDigitStart = pos;
                    int expBuilder = 0;

                    while (pos < end) {
                        char d = in.charAt(pos);
                        if ((d >= '0') && (d <= '9')) {
                            // 214748364 is Integer.MAX_VALUE / 10, bounding the multiply by 10.
                            if (expBuilder > 214748364) {
                                return Float.NaN;
                            }
                            expBuilder *= 10;
                            expBuilder += d - '0';
                        } else {
                            break;
                        }
                        ++pos;
                    }

                    // A sign with no digits after it, as in 1e+, is rejected.
                    if (pos == expDigitStart) {
                        return Float.NaN;
                    }
                    if (negexp) {
                        exponent -= expBuilder;
                    } else {
                        exponent += expBuilder;
                    }
                }
            }
        }

        // Out of the float range
        if (digitCount + exponent > 39
                || digitCount + exponent < -44) {
            // With digitCount at least 1, 1e38 gives 1 + 38 = 39 and passes while 1e39 gives 40
            // and fails, so a passing positive exponent never exceeds 38, the last powersOfTen
            // index.
            return Float.NaN;
        }

        float result = significand;

        // A zero significand skips scaling, so zero with any exponent stays zero.
        if (significand != 0) {
            if (exponent > 0) {
                result *= powersOfTen[exponent];
            } else if (exponent < 0) {
                // The negative table stops at 1e-38, so smaller exponents first multiply by 1e-20
                // in double, as often as it takes.
                while (exponent < -38) {
                    // For 1e-44, one pass multiplies by 1e-20 and leaves an exponent of -24, which
                    // the table covers.
                    result = (float) (result * 1e-20);
                    exponent += 20;
                }
                result *= negativePowersOfTen[-exponent];
            }
        }


        // Negation comes last, so -0 yields negative zero.
        return sign != 0 ? -result : result;
    }
}
