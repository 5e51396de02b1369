/*
 * Wraps a list of DialEntity, which is stored and returned as the same reference.
 */
package com.app.cy.mtkwatch.netModule.entity.dial;

import java.util.List;

public class DialPageData {

    private List<DialEntity> data;

    public List<DialEntity> getData() {
        return data;
    }

    public void setData(List<DialEntity> data) {
        this.data = data;
    }
}
