package com.quararo.view.PasswordView;

/**
 * 输入区域的样式
 * 需要其它样式的大佬请自行修改
 */
public enum PasswordType {
    /**
     * 数字样式
     */
    NUMBER,
    /**
     * 字符样式，隐藏字符
     */
    TEXT,
    /**
     * 字符样式，显示字符
     */
    TEXTVISIBLE,
    /**
     * 字符样式，密码键盘
     */
    TEXTWEB
}
