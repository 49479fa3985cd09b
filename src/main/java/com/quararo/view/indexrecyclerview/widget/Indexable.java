package com.quararo.view.indexrecyclerview.widget;

/**
 * An entry of an indexed list; its index (e.g. a pinyin spelling) decides the A-Z section it
 * falls in.
 */
public interface Indexable {
    /**
     * The string whose spelling places this entry in its A-Z section.
     */
    String getIndex();
}
