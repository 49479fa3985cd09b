/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.quararo.m.respEntity;

public class SelfInvestRecordItemDetail {
}
