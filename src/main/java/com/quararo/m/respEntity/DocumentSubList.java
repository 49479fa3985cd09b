package com.quararo.m.respEntity;

/**
 * Payload of the document sub-list request; no member is read yet.
 */
public class DocumentSubList {
}
