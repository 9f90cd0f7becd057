/*
 * Damped spring motion whose position is (initialPosition·cos(angularFrequency·t) +
 * initialVelocity·sin(angularFrequency·t))·e^(decayRate·t). getVelocity and getAcceleration are
 * its first and second time derivatives. The constructor finds an end time by stepping forward in
 * half periods of the spring's damped frequency until the velocity check on the spring stops
 * holding. It then hands a one-half-period window to findEndTime. getFirstExtremum and
 * getMaxAmplitude evaluate position at the peak times derived from the same spring values.
 */
package unnamed;

public final class DampedSpring extends SpringMotion {

    public DampedSpring(SpringModel spring, float initialPosition, float initialVelocity, float angularFrequency, float decayRate)
    {
        super(spring);
        this.spring = spring;
        this.initialPosition = initialPosition;
        this.initialVelocity = initialVelocity;
        this.angularFrequency = angularFrequency;
        this.decayRate = decayRate;
        float damping = spring.mDamping;
        float dampingSquared = spring.mDamping * damping;
        float fourMass = spring.mMass * 4.0F;
        // Damping ratio sqrt(c²/(4mk)). For mass 1, stiffness 100 and damping 2 it is sqrt(4/400)
        // = 0.1, the natural frequency is 10, the damped frequency is sqrt(0.99)·10 ≈ 9.95 and the
        // half period is π/9.95 ≈ 0.316.
        float dampingRatio = (float)Math.sqrt(dampingSquared / (spring.mStiffness * fourMass));
        float naturalFrequency = (float)Math.sqrt(spring.mStiffness / spring.mMass);
        float dampedFrequency = (float)Math.sqrt(1.0F - dampingRatio * dampingRatio) * naturalFrequency;
        float halfPeriod = 6.2831855F / dampedFrequency / 2.0F;
        // Gives NaN when both initial values are 0 (0/0), and the motion then ends at time 0.
        float phase = (float)Math.atan(initialVelocity / initialPosition);
        if (Float.isNaN(phase))
        {
            endTime = 0.0F;
            return;
        }
        // acos(0) is π/2, so this is the first time after 0, modulo π, at which the phase angle
        // reaches π/2.
        float velocityTime = ((float)Math.acos(0.0D) + phase) % 3.1415927F / angularFrequency;
        float currentVelocity = getVelocity(velocityTime);
        float peakPhase = (float)Math.atan(dampedFrequency / (dampingRatio * naturalFrequency));
        float peakTime = ((float)Math.acos(0.0D) + peakPhase + phase) % 3.1415927F / dampedFrequency;
        int iterations = 0;
        float elapsed = 0.0F;
        // advances by half periods, giving up after 999 steps
        while (SpringModel._access$100(spring, Math.abs(currentVelocity), spring.mVelocityThreshold, 0.0F))
        {
            int next = iterations + 1;
            if (!(iterations < 999.0F))
            {
                iterations = next;
                break;
            }
            velocityTime += halfPeriod;
            currentVelocity = getVelocity(velocityTime);
            elapsed += halfPeriod;
            peakTime += halfPeriod;
            iterations = next;
        }
        float result = -1.0F;
        // A walk of 999 half periods sets the end time to -1.
        if (iterations >= 999.0F)
        {
            endTime = -1.0F;
            return;
        }
        // Chooses the half-period window to search: from the peak forward when the peak lies in
        // [elapsed, velocityTime) or elapsed equals velocityTime, or back from the peak (clamped
        // at 0) when velocityTime comes first. Otherwise the end time stays -1.
        if (elapsed <= peakTime && peakTime < velocityTime || elapsed == velocityTime)
        {
            result = findEndTime(peakTime, halfPeriod + peakTime);
        } else
        if (elapsed < velocityTime && velocityTime < peakTime)
        {
            result = findEndTime(Math.max(0.0F, peakTime - halfPeriod), peakTime);
        }
        endTime = result;
    }

    @Override
    public final float getEndTime()
    {
        return endTime;
    }

    @Override
    public final float getAcceleration(float time)
    {
        float decayRate = this.decayRate;
        float exp = (float)Math.pow(2.718281828459045D, decayRate * time);
        float angularFrequency = this.angularFrequency;
        float cos = (float)Math.cos(angularFrequency * time);
        float sin = (float)Math.sin(time * angularFrequency);
        float initialVelocity = this.initialVelocity;
        float initialPosition = this.initialPosition;
        // The first and last terms are the same product; together they form the cross term of the
        // product rule.
        return acceleration = (initialVelocity * angularFrequency * cos - initialPosition * angularFrequency * sin) * (decayRate * exp)
                + ((initialPosition * cos + initialVelocity * sin) * (decayRate * decayRate * exp)
                + ((-initialVelocity * angularFrequency * angularFrequency * sin - initialPosition * angularFrequency * angularFrequency * cos) * exp
                + (initialVelocity * angularFrequency * cos - initialPosition * angularFrequency * sin) * (decayRate * exp)));
    }

    @Override
    public final float getFirstExtremum()
    {
        SpringModel spring = this.spring;
        float damping = spring.mDamping;
        float dampingSquared = spring.mDamping * damping;
        float fourMass = spring.mMass * 4.0F;
        float dampingRatio = (float)Math.sqrt(dampingSquared / (spring.mStiffness * fourMass));
        float naturalFrequency = (float)Math.sqrt(spring.mStiffness / spring.mMass);
        float dampedFrequency = (float)(Math.sqrt(1.0F - dampingRatio * dampingRatio) * naturalFrequency);
        float phase = (float)Math.atan(initialVelocity / initialPosition);
        float peakPhase = (float)Math.atan(dampedFrequency / (dampingRatio * naturalFrequency));
        // The same first peak time as in the constructor, computed in double with π.
        return getPosition((float)((Math.acos(0.0D) + peakPhase + phase) % 3.141592653589793D / dampedFrequency));
    }

    @Override
    public final float getMaxAmplitude()
    {
        SpringModel spring = this.spring;
        float damping = spring.mDamping;
        float dampingSquared = spring.mDamping * damping;
        float fourMass = spring.mMass * 4.0F;
        float dampingRatio = (float)Math.sqrt(dampingSquared / (spring.mStiffness * fourMass));
        float naturalFrequency = (float)Math.sqrt(spring.mStiffness / spring.mMass);
        float dampedFrequency = (float)(Math.sqrt(1.0F - dampingRatio * dampingRatio) * naturalFrequency);
        float phase = (float)Math.atan(initialVelocity / initialPosition);
        float peakPhase = (float)Math.atan(dampedFrequency / (dampingRatio * naturalFrequency));
        float peakAngle = (float)((Math.acos(0.0D) + peakPhase + phase) % 3.141592653589793D);
        // Starts from the first peak, then checks each later peak π/dampedFrequency apart.
        float max = Math.abs(getPosition(peakAngle / dampedFrequency));
        int index = 0;
        do
        {
            float time = (float)((index * 3.141592653589793D + peakAngle) / dampedFrequency);
            float amplitude = Math.abs(getPosition(time));
            if (max < amplitude)
            {
                max = amplitude;
            }
            // Stops after the first peak at or past endTime, so an end time of 0 or -1 checks only
            // index 0.
            if (!(time < endTime))
            {
                break;
            }
            index++;
        } while (index < 999.0F);
        // Returns -1 when 999 peaks were checked without reaching endTime.
        if (index >= 999.0F)
        {
            return -1.0F;
        }
        return max;
    }

    @Override
    public final float getPosition(float time)
    {
        float exp = (float)Math.pow(2.718281828459045D, decayRate * time);
        float angularFrequency = this.angularFrequency;
        float cos = (float)Math.cos(angularFrequency * time);
        float positionTerm = initialPosition * cos;
        float sin = (float)Math.sin(angularFrequency * time);
        // Also stores the value in the inherited position field, as getVelocity and
        // getAcceleration do with theirs.
        return position = (initialVelocity * sin + positionTerm) * exp;
    }

    @Override
    public final float getVelocity(float time)
    {
        float decayRate = this.decayRate;
        float exp = (float)Math.pow(2.718281828459045D, decayRate * time);
        float angularFrequency = this.angularFrequency;
        float cos = (float)Math.cos(angularFrequency * time);
        float sin = (float)Math.sin(time * angularFrequency);
        float initialVelocity = this.initialVelocity;
        float initialPosition = this.initialPosition;
        return velocity = (initialPosition * cos + initialVelocity * sin) * (decayRate * exp)
                + (initialVelocity * angularFrequency * cos - angularFrequency * initialPosition * sin) * exp;
    }

    public final SpringModel spring;
    public final float initialPosition;
    public final float initialVelocity;
    public final float angularFrequency;
    public final float decayRate;
}
