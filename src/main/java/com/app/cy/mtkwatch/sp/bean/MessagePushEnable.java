/*
 * Holds one on/off flag for each of seventeen notification sources (calls, messages and various
 * chat and social apps, plus Other). Every flag starts false, so a freshly built object enables
 * nothing until its setters are called. The object is saved and read as a whole by
 * SharedPrefereceMessageHrLightScreen under "cfg_message_push". Changing a flag here has no
 * lasting effect until the whole object is saved again. Each getter and setter reads or writes
 * exactly one field, with no checks or side effects.
 */
package com.app.cy.mtkwatch.sp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so under Java serialization the computed class ID changes
 * whenever fields are added, removed or renamed.
 */
public class MessagePushEnable implements Serializable {
    /**
     * Each field is initialised to false explicitly, which matches Java's default for boolean; a
     * new source flag should follow the same pattern.
     */
    private boolean boolEnableCall = false;
    private boolean boolEnableMessage = false;
    /**
     * The field and its accessors are spelled "Wecaht"; anything that looks this flag up by name
     * must use that exact spelling.
     */
    private boolean boolEnableWecaht = false;
    private boolean boolEnableQQ = false;
    private boolean boolEnableFacebook = false;
    private boolean boolEnableTwitter =false;
    private boolean boolEnableWhatsApp = false;
    private boolean boolEnableLinkedin = false;
    private boolean boolEnableLine = false;
    private boolean boolEnableTelegram = false;
    private boolean boolEnableInstagram = false;
    private boolean boolEnableTim = false;
    private boolean boolEnableSkype = false;
    private boolean boolEnableSnapchat = false;
    private boolean boolEnableViber = false;
    private boolean boolEnableKaKaoTalk = false;
    /**
     * Other is a flag of its own, separate from the named sources; nothing in this class ties it
     * to them.
     */
    private boolean boolEnableOther = false;


    /**
     * Each accessor pair follows the is/set naming for booleans, matching its field name with "is"
     * or "set" in front.
     */
    public boolean isBoolEnableCall() {
        return boolEnableCall;
    }

    public void setBoolEnableCall(boolean boolEnableCall) {
        this.boolEnableCall = boolEnableCall;
    }

    public boolean isBoolEnableMessage() {
        return boolEnableMessage;
    }

    public void setBoolEnableMessage(boolean boolEnableMessage) {
        this.boolEnableMessage = boolEnableMessage;
    }

    public boolean isBoolEnableWecaht() {
        return boolEnableWecaht;
    }

    public void setBoolEnableWecaht(boolean boolEnableWecaht) {
        this.boolEnableWecaht = boolEnableWecaht;
    }

    public boolean isBoolEnableQQ() {
        return boolEnableQQ;
    }

    public void setBoolEnableQQ(boolean boolEnableQQ) {
        this.boolEnableQQ = boolEnableQQ;
    }

    public boolean isBoolEnableFacebook() {
        return boolEnableFacebook;
    }

    public void setBoolEnableFacebook(boolean boolEnableFacebook) {
        this.boolEnableFacebook = boolEnableFacebook;
    }

    public boolean isBoolEnableTwitter() {
        return boolEnableTwitter;
    }

    public void setBoolEnableTwitter(boolean boolEnableTwitter) {
        this.boolEnableTwitter = boolEnableTwitter;
    }

    public boolean isBoolEnableWhatsApp() {
        return boolEnableWhatsApp;
    }

    public void setBoolEnableWhatsApp(boolean boolEnableWhatsApp) {
        this.boolEnableWhatsApp = boolEnableWhatsApp;
    }

    public boolean isBoolEnableLinkedin() {
        return boolEnableLinkedin;
    }

    public void setBoolEnableLinkedin(boolean boolEnableLinkedin) {
        this.boolEnableLinkedin = boolEnableLinkedin;
    }

    /**
     * The accessors are not in field order (Skype comes before Line, and KaKaoTalk and Viber come
     * before Instagram), so find a pair by name rather than by position.
     */
    public boolean isBoolEnableSkype() {
        return boolEnableSkype;
    }

    public void setBoolEnableSkype(boolean boolEnableSkype) {
        this.boolEnableSkype = boolEnableSkype;
    }

    public boolean isBoolEnableLine() {
        return boolEnableLine;
    }

    public void setBoolEnableLine(boolean boolEnableLine) {
        this.boolEnableLine = boolEnableLine;
    }

    public boolean isBoolEnableKaKaoTalk() {
        return boolEnableKaKaoTalk;
    }

    public void setBoolEnableKaKaoTalk(boolean boolEnableKaKaoTalk) {
        this.boolEnableKaKaoTalk = boolEnableKaKaoTalk;
    }

    public boolean isBoolEnableViber() {
        return boolEnableViber;
    }

    public void setBoolEnableViber(boolean boolEnableViber) {
        this.boolEnableViber = boolEnableViber;
    }

    public boolean isBoolEnableInstagram() {
        return boolEnableInstagram;
    }

    public void setBoolEnableInstagram(boolean boolEnableInstagram) {
        this.boolEnableInstagram = boolEnableInstagram;
    }

    public boolean isBoolEnableTelegram() {
        return boolEnableTelegram;
    }

    public void setBoolEnableTelegram(boolean boolEnableTelegram) {
        this.boolEnableTelegram = boolEnableTelegram;
    }

    public boolean isBoolEnableOther() {
        return boolEnableOther;
    }

    public void setBoolEnableOther(boolean boolEnableOther) {
        this.boolEnableOther = boolEnableOther;
    }

    public boolean isBoolEnableTim() {
        return boolEnableTim;
    }

    public void setBoolEnableTim(boolean boolEnableTim) {
        this.boolEnableTim = boolEnableTim;
    }

    public boolean isBoolEnableSnapchat() {
        return boolEnableSnapchat;
    }

    public void setBoolEnableSnapchat(boolean boolEnableSnapchat) {
        this.boolEnableSnapchat = boolEnableSnapchat;
    }

    /**
     * Lists all seventeen flags in field order; a new field must be added here by hand, or it will
     * not appear in the string.
     */
    @Override
    public String toString() {
        return "MessagePushEnable{" +
                "boolEnableCall=" + boolEnableCall +
                ", boolEnableMessage=" + boolEnableMessage +
                ", boolEnableWecaht=" + boolEnableWecaht +
                ", boolEnableQQ=" + boolEnableQQ +
                ", boolEnableFacebook=" + boolEnableFacebook +
                ", boolEnableTwitter=" + boolEnableTwitter +
                ", boolEnableWhatsApp=" + boolEnableWhatsApp +
                ", boolEnableLinkedin=" + boolEnableLinkedin +
                ", boolEnableLine=" + boolEnableLine +
                ", boolEnableTelegram=" + boolEnableTelegram +
                ", boolEnableInstagram=" + boolEnableInstagram +
                ", boolEnableTim=" + boolEnableTim +
                ", boolEnableSkype=" + boolEnableSkype +
                ", boolEnableSnapchat=" + boolEnableSnapchat +
                ", boolEnableViber=" + boolEnableViber +
                ", boolEnableKaKaoTalk=" + boolEnableKaKaoTalk +
                ", boolEnableOther=" + boolEnableOther +
                '}';
    }
}
