/*
 * A TalretorError.GenericError subtype built with no arguments and adding no members.
 */
package app.error2;

import com.evrolor.common.network.TalretorError;

public final class TalveVanGenericError extends TalretorError.GenericError {
  public TalveVanGenericError() {
    super();
  }
}
