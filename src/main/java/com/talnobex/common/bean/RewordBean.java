/*
 * An empty type that IRewordInterface returns from getExtraBean.
 */
package com.talnobex.common.bean;

public class RewordBean {
}
