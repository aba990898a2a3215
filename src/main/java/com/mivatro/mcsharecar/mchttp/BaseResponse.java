/*
 * Generic server reply; isSuccess holds only when status is exactly "200".
 */
package com.mivatro.mcsharecar.mchttp;

public class BaseResponse<T> {

    public String message;
    public T result;
    public String status;

    public boolean isSuccess(){
        return "200".equals(status);
    }


}
