/*
 * Retrofit callback that does nothing on a response or on a failure, so a call can be enqueued
 * when its outcome is not handled.
 */
package com.evrolor.common.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
