package com.quararo.m.respEntity;

import java.util.List;

/**
 * Holds a list of results of one type.
 */
public class ListResult<T> {
    /**
     * Null until setData. No getter is declared here.
     */
    private List<T> data;

    public void setData(List<T> data) {
        this.data = data;
    }
}
