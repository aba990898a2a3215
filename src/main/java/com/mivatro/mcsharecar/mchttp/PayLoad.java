package com.mivatro.mcsharecar.mchttp;

import rx.functions.Func1;

/**
 * Unwraps a reply: the result of a "200" reply (which may be null), a Fault for any other status.
 */
public class PayLoad<T> implements Func1<BaseResponse<T>, T> {

    @Override
    public T call(BaseResponse<T> response) {
        // Thrown inside map, the Fault ends the stream with the server's status and text, and
        // nothing further is emitted.
        if (!response.isSuccess()) {
            throw new Fault(response.status, response.message);
        }
        return response.result;
    }
}
