package unnamed;

/**
 * A curve that gives one or more interpolated values for a time value.
 */
public abstract class CurveFit {
    /**
     * Construct a curve fit for N elements of similar types of curves
     *
     * @param type the type of curve
     * @param time time values for points in the curve
     * @param y    the y values & time to be curve fit
     * @return a Curve fit object
     */
    public static CurveFit of(int type, double[] time, double[][] y) {
        // With a single time point only a constant curve is possible, so the requested type is
        // overridden.
        if (time.length == 1) {
            // If only one data element is specified only one option hence constant
            type = 2;
        }

        // Type 0 gives a linear curve and 2 a constant one; any other value falls back to a
        // spline.
        switch (type) {
            case 0:
                return new LinearCurve(time, y);
            case 2:
                // Only the first row of y is kept, and later rows are ignored.
                return new ConstantCurve(time[0], y[0]);

        }
        return new SplineCurve(time, y);
    }

    /**
     * @param t time
     * @param j index of the value
     * @return value j at time t
     */
    public abstract double getValue(double t, int j);

    /**
     * position
     *
     * @param t   time
     * @param pos receives the values at time t
     */
    public abstract void getPos(double t, double[] pos);

    /**
     * position
     *
     * @param t   time
     * @param pos position at time t
     */
    public abstract void getPosFloat(double t, float[] pos);
    /**
     * Gives the slope of the curve
     *
     * @param t     time
     * @param slope the tangent to the curve
     */
    public abstract void getSlope(double t, double[] slope);

    /**
     * A curve that gives the same values at every time.
     */
    public static class ConstantCurve extends CurveFit {
        public double mTime;
        public double[] mValue;

        public ConstantCurve(double time, double[] value) {
            mTime = time;
            mValue = value;
        }

        @Override
        public double getValue(double t, int j) {
            // The time is ignored, and j must be below mValue.length.
            return mValue[j];
        }

        @Override
        public void getPos(double t, double[] v) {
            // This copies mValue.length entries, so v must be at least that long.
            System.arraycopy(mValue, 0, v, 0, mValue.length);
        }

        @Override
        public void getPosFloat(double t, float[] v) {
            for (int i = 0; i < mValue.length; i++) {
                v[i] = (float) mValue[i];
            }
        }

        @Override
        public void getSlope(double t, double[] v) {
            // A constant curve has zero slope at every time.
            for (int i = 0; i < mValue.length; i++) {
                v[i] = 0.0;
            }
        }
    }
}
