/*
 * Pairs a service UUID with a characteristic UUID. Both values are set in the constructor, and no
 * method changes them afterwards.
 */
package sdk.cy.part_sdk.uuid;

import java.util.UUID;

public class BtServiceCharacteristicUUID {

    private UUID serviceUUID;
    private UUID characteristicUUID;

    public BtServiceCharacteristicUUID(UUID serviceUUID, UUID characteristicUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }
}
