/*
 * Static feature check whose isEnabled returns true unconditionally, with no state or inputs.
 */
package aldavel;

public abstract class FeatureToggles
{

    public FeatureToggles()
    {
    }

    public static boolean isEnabled()
    {
        return true;
    }
}
