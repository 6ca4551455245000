/*
 * Callback pair: onSuccess receives the response Data text, and onFailure receives an error
 * message.
 */
package com.rentanex.cloudattendance.http;

public interface HttpResponseHandler {

    public void onSuccess(String response);

    public void onFailure(String error_content);
}
