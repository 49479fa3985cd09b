/*
 * Immutable wrapper around the parsed gateway answer; xml is null when no readable answer came
 * back.
 */
package com.talvatia.pay.http;

/**
 * 网关应答
 */
public final class HttpResponse {

    private final XmlNodeData xml;

    /**
     * @param xml 解析后的应答报文，没有报文时为 null
     */
    public HttpResponse(XmlNodeData xml) {
        this.xml = xml;
    }

    public XmlNodeData getXml() {
        return xml;
    }
}
