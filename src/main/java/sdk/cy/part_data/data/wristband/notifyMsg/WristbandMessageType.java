/*
 * Lists the sources a wristband notification can come from, from calls and SMS through chat apps
 * to MsgTypeOther.
 */
package sdk.cy.part_data.data.wristband.notifyMsg;

/**
 * Declaration order fixes each constant's ordinal, so inserting a constant shifts the ordinals of
 * every constant after it.
 */
public enum WristbandMessageType {
    MsgTypeCall, /* incoming call */
    MsgTypeSMS, /* incoming SMS */
    MsgTypeQQ,
    MsgTypeWechat,
    MsgTypeEndCall,
    MsgTypeFacebook,
    MsgTypeTwitter,
    MsgTypeLinkin,
    MsgTypeWhatsApp,
    MsgTypeLine,
    MsgTypeSkype,
    MsgTypeFacebookMessenger,
    MsgTypeInstagram,
    MsgTypeWhatsAppBusiness,
    MsgTypeViber,
    MsgTypeTelegram,
    MsgTypeSnapchat,
    MsgTypeZalo,
    MsgTypeOutlook,
    MsgTypeSinaWeibo,
    MsgTypeVK,
    MsgTypeTim,
    MsgTypeOther
}
