/*
 * Converts between a flat field map and gateway XML: toXml writes a request under one root
 * element, and parse reads an answer into a name-to-text map that getText serves. Only element
 * names matter; namespaces and attributes are ignored.
 */
package com.talvatia.pay.http;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网关的 XML 报文：按节点名取值（格式见 HttpConfig）
 */
public final class XmlNodeData {

    private final Map<String, String> values;

    private XmlNodeData(Map<String, String> values) {
        this.values = values;
    }

    /**
     * 解析应答报文，记下每个叶子节点的文本（同名节点取第一个）
     */
    public static XmlNodeData parse(String xml) throws XmlPullParserException, IOException {
        Map<String, String> values = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        String name = null;
        StringBuilder text = new StringBuilder();
        int event = parser.getEventType();
        // name is set on each start tag and cleared on each end tag, so only elements with no
        // child elements record their text, and a parent's end tag finds name null. Example: in
        // <R><A>1</A></R>, A maps to "1" and R is not stored.
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
                text.setLength(0);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                // containsKey keeps the first occurrence of a name; an empty element such as
                // <SIGN/> is stored as the empty string.
                if (name != null && !values.containsKey(name)) {
                    values.put(name, text.toString());
                }
                name = null;
            }
            event = parser.next();
        }
        return new XmlNodeData(values);
    }

    /**
     * 生成请求报文：根节点 root 下每个字段一个节点，null 值为空节点
     */
    public static String toXml(String root, Map<String, String> data) throws IOException {
        StringWriter writer = new StringWriter();
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", null);
        serializer.startTag(null, root);
        // Copying into a TreeMap writes the fields in name order, whatever order data iterates in.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(data).entrySet()) {
            serializer.startTag(null, entry.getKey());
            if (entry.getValue() != null) {
                serializer.text(entry.getValue());
            }
            serializer.endTag(null, entry.getKey());
        }
        serializer.endTag(null, root);
        serializer.endDocument();
        return writer.toString();
    }

    /**
     * @return 节点文本，报文中没有该节点时为 null
     */
    public String getText(String name) {
        return values.get(name);
    }
}
