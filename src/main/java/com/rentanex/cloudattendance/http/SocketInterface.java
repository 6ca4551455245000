/*
 * Single callback that receives a response string.
 */
package com.rentanex.cloudattendance.http;

public interface SocketInterface {
    public void onSuccess(String response);

}
