/*
 * Has no setters, so only reflection-based parsing fills the id and the name.
 */
package com.app.cy.mtkwatch.netModule.entity.dial;

/**
 * 表盘分类
 */
public class DialTypeEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
