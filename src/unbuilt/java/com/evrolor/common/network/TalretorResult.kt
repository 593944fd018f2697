package com.evrolor.common.network

/**
 * Shorthands that fix the error type to TalretorError.
 */
typealias TalretorResultCallback<T> = ResultCallback<T, TalretorError>
typealias TalretorResult<T> = Result<T, TalretorError>
