/*
 * The contract for sending GET, POST, DELETE and PUT requests. Each call takes a name, a path,
 * parameters and an integer type that is handed back with every result. postRequestNoTost is a
 * second POST variant.
 */
package com.lanvalor.nbunicomcitydistributiondriver.MVP;

import com.lzy.okgo.model.HttpParams;

public interface BaseRequestModel {
    void getRequest(String name, String path, HttpParams params, int type);
    void postRequest(String name, String path, HttpParams params, int type);
    void postRequestNoTost(String name, String path, HttpParams params, int type);

    void DeleteRequest(String name, String path, HttpParams params, int type);

    void PutRequest(String name, String path, HttpParams params, int type);
}
