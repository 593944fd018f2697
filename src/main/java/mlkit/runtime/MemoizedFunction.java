/*
 * Caches compute() results per input, so each distinct input is computed once.
 */
package mlkit.runtime;

import java.util.HashMap;
import java.util.Map;

public abstract class MemoizedFunction
{
    public final Map cache = new HashMap();

    public abstract Object compute(Object input);

    public Object getOrCompute(Object input)
    {
        Object value;
        // compute runs under the cache lock, which blocks callers for any key; testing with
        // containsKey lets null results be cached too.
        synchronized (this.cache)
        {
            if (!this.cache.containsKey(input))
            {
                value = this.compute(input);
                this.cache.put(input, value);
                return value;
            }

            value = this.cache.get(input);
        }

        return value;
    }
}
