/*
 * An empty type returned by getBuyerIdListener on both ad interfaces.
 */
package com.talnobex.common.Iinterface;

public interface IGetBuyerIdListener {
}
