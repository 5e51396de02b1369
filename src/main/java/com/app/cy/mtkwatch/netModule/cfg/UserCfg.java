/*
 * Registration path constants, which NetManager inherits by implementing this interface.
 */
package com.app.cy.mtkwatch.netModule.cfg;

public interface UserCfg {
    /*********************register***********************/
    String userRegisterAndLogin="";
    String userRegister ="";

}
