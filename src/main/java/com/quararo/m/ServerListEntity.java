/*
 * Pairs one page's data with the server-reported total page count.
 */
package com.quararo.m;

public class ServerListEntity<T> {
    public int totalPage;
    public T data;
    public ServerListEntity(int totalPage,T data) {
        this.totalPage = totalPage;
        this.data = data;
    }
}
