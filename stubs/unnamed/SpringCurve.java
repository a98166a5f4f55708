package unnamed;

/**
 * Stand-in for the animation runtime's float spring spec: a damped spring (mass 1) pulling the
 * value from initial to target.
 */
public final class SpringCurve implements FloatCurve {
    public final float dampingRatio;
    public final float stiffness;
    public final float visibilityThreshold;

    public SpringCurve(float dampingRatio, float stiffness) {
        this(dampingRatio, stiffness, 0.01f);
    }

    public SpringCurve(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    /**
     * The first whole millisecond at which the spring's energy, as a distance from target, is
     * below the visibility threshold; it only falls from there.
     */
    @Override
    public long getDurationNanos(float initial, float target, float velocity) {
        double omega = Math.sqrt(stiffness);
        long millis = 0;
        while (true) {
            double[] state = state(millis / 1000.0, initial - target, velocity);
            if (Math.hypot(state[0], state[1] / omega) < visibilityThreshold) {
                return millis * 1_000_000L;
            }
            millis++;
        }
    }

    @Override
    public float getValueFromNanos(long playTimeNanos, float initial, float target, float velocity) {
        return (float) (target + state(playTimeNanos / 1e9, initial - target, velocity)[0]);
    }

    @Override
    public float getVelocityFromNanos(long playTimeNanos, float initial, float target, float velocity) {
        return (float) state(playTimeNanos / 1e9, initial - target, velocity)[1];
    }

    @Override
    public float getEndVelocity(float initial, float target, float velocity) {
        return 0f;
    }

    /** Displacement from target and velocity after t seconds, from displacement x0 and velocity v0. */
    private double[] state(double t, double x0, double v0) {
        double omega = Math.sqrt(stiffness);
        double zeta = dampingRatio;
        if (zeta > 1) {
            double root = omega * Math.sqrt(zeta * zeta - 1);
            double fast = -zeta * omega - root;
            double slow = -zeta * omega + root;
            double c2 = (v0 - fast * x0) / (slow - fast);
            double c1 = x0 - c2;
            return new double[] {
                c1 * Math.exp(fast * t) + c2 * Math.exp(slow * t),
                c1 * fast * Math.exp(fast * t) + c2 * slow * Math.exp(slow * t)
            };
        }
        if (zeta == 1) {
            double c2 = v0 + omega * x0;
            double decay = Math.exp(-omega * t);
            return new double[] {(x0 + c2 * t) * decay, (c2 - omega * (x0 + c2 * t)) * decay};
        }
        double damped = omega * Math.sqrt(1 - zeta * zeta);
        double a = -zeta * omega;
        double c2 = (v0 - a * x0) / damped;
        double decay = Math.exp(a * t);
        double cos = Math.cos(damped * t);
        double sin = Math.sin(damped * t);
        return new double[] {
            decay * (x0 * cos + c2 * sin),
            decay * ((a * x0 + damped * c2) * cos + (a * c2 - damped * x0) * sin)
        };
    }
}
