package com.quararo.m.respEntity;

/**
 * Answer to the push regId report; no member is read.
 */
public class MIMessageEntity {
}
