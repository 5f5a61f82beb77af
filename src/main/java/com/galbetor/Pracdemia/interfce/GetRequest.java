package com.galbetor.Pracdemia.interfce;

// When we send a request then we take the response in this interfce
public interface GetRequest {
    // this method is called with the response of the request
    void success(String sp);

}
