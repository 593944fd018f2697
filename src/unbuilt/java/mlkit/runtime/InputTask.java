/*
 * MlTask subclass with a typed runTask that may throw MlKitException.
 */
package mlkit.runtime;

import com.google.mlkit.common.MlKitException;

public abstract class InputTask<InputType extends TaskInput, ResultType> extends MlTask
{
    public abstract ResultType runTask(InputType input) throws MlKitException;
}
