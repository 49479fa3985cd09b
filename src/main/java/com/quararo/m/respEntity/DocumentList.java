package com.quararo.m.respEntity;

/**
 * Payload of the document list request; no member is read yet.
 */
public class DocumentList {
}
