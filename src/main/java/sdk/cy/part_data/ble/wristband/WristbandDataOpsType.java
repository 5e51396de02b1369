/*
 * Maps the read, write and reset operation kinds to the codes 1, 2 and 3, and back.
 */
package sdk.cy.part_data.ble.wristband;

public enum  WristbandDataOpsType {
    READ(0x01),WRITE(0x02),RESET(0x03);
    int type;

    WristbandDataOpsType(int type){

        this.type = type;
    }

    public int getType(){
        return type;
    }

    /**
     * Returns null for any code outside 1 to 3, for example mapping(0) or mapping(4).
     */
    public static WristbandDataOpsType mapping(int type){
        switch (type){
            case 1:
                return READ;
            case 2:
                return WRITE;
            case 3:
                return RESET;
            default:
                return null;
        }
    }
}
