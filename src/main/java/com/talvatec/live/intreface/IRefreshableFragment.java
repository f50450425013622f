/*
 * Single-method contract: implementers supply refreshData, which takes no arguments and returns
 * nothing.
 */
package com.talvatec.live.intreface;

public interface IRefreshableFragment {

    void refreshData();
}
