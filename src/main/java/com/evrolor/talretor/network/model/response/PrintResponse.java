package com.evrolor.talretor.network.model.response;

/**
 * The answer of the legacy print start call (ITalretorAPI.getPrint); no caller reads a field of
 * it.
 */
public class PrintResponse {
}
