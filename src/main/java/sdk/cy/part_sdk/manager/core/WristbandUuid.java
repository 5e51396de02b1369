/*
 * Holds the fixed wristband service, write and notify characteristic UUIDs and bundles them as the
 * default configuration.
 */
package sdk.cy.part_sdk.manager.core;

import java.util.UUID;

import sdk.cy.part_sdk.manager.extend.serviceChara.ServiceChara;

public class WristbandUuid {

    public static final UUID uuid_service = UUID.fromString("6E40FFF0-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID uuid_cha_write = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID uuid_cha_notify = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");


    /**
     * Builds a new ServiceChara on each call, passing service, write and notify in that order.
     */
    public static ServiceChara getDefaultCfg(){
        return new ServiceChara(uuid_service,uuid_cha_write,uuid_cha_notify);
    }


}
